/*
 * Lazily created single instance that forwards home-country lookups to service discovery through
 * the OHCApplication's app-infra interface. getInstance is synchronized so only one instance is
 * built, and it keeps the Context from its first call; later callers' contexts are ignored.
 */
package com.philips.cl.di.ohc.kids.utils;

import android.content.Context;

import com.philips.cl.di.ohc.kids.OHCApplication;
import com.philips.platform.appinfra.servicediscovery.ServiceDiscoveryInterface;

public class CoppaConsentHelper {

	/**
	 * Only its application context is used, which must be an OHCApplication for the cast in
	 * getHomeCountry.
	 */
	private Context context;
	
	private static CoppaConsentHelper coppaConsentHelper;

	private CoppaConsentHelper(Context context){
		this.context = context;
	}
	
	public static synchronized CoppaConsentHelper getInstance(Context context)
	{
		if(coppaConsentHelper== null){  
	    	  coppaConsentHelper =new CoppaConsentHelper(context);  
	     }  
	     return coppaConsentHelper; 
	}
	
	/**
	 * To get the home country user has registered
	 * @param onGetHomeCountryListener
	 */
	public void getHomeCountry(ServiceDiscoveryInterface.OnGetHomeCountryListener onGetHomeCountryListener){
		((OHCApplication)context.getApplicationContext()).getmAppInfraInterface().getServiceDiscovery().getHomeCountry(onGetHomeCountryListener);
	}
}
