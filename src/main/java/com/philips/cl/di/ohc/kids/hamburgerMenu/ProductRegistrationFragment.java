/*
 * Lists the user's handles and registers as products those not yet recorded in local preferences,
 * reading each purchase date from the handle's row. Loading runs through callbacks: initViews
 * requests all handles, onContainerResponse builds the item list, asks for one profile per handle
 * and installs the adapter once every profile has answered. The adapter's retry handler starts
 * registration at index 1. Each success stores the date and moves currentIndex on to the next row,
 * and each failure resets it to 1. items holds an empty holder at position 0 and, once profiles
 * load, another at the end, so only the positions between them are handles.
 */
package com.philips.cl.di.ohc.kids.hamburgerMenu;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.philips.cdp.prodreg.constants.RegistrationState;
import com.philips.cdp.prodreg.listener.ProdRegListener;
import com.philips.cdp.prodreg.register.RegisteredProduct;
import com.philips.cdp.prodreg.register.UserWithProducts;
import com.philips.cdp.prxclient.PrxConstants;
import com.philips.cl.di.ohc.kids.KidsResourceIds;
import com.philips.cl.di.ohc.kids.Localization.CustomResource;
import com.philips.cl.di.ohc.kids.Localization.NetworkHelper;
import com.philips.cl.di.ohc.kids.OHCApplication;
import com.philips.cl.di.ohc.kids.R;
import com.philips.cl.di.ohc.kids.analytics.AnalyticsTracker;
import com.philips.cl.di.ohc.kids.model.CallerDataCallback;
import com.philips.cl.di.ohc.kids.model.handle.Handle;
import com.philips.cl.di.ohc.kids.model.handle.HandleContainerHelper;
import com.philips.cl.di.ohc.kids.model.profile.Profile;
import com.philips.cl.di.ohc.kids.model.profile.ProfileContainerHelper;
import com.philips.cl.di.ohc.kids.LayoutIds;
import com.philips.cl.di.ohc.kids.parentsdashboard.AwardsListener;
import com.philips.cl.di.ohc.kids.parentsdashboard.NotificationDialog;
import com.philips.cl.di.ohc.kids.parentsdashboard.NotificationManager;
import com.philips.cl.di.ohc.kids.KidsStyleRes;
import com.philips.cl.di.ohc.kids.task.TaskHandler;
import com.philips.cl.di.ohc.kids.userdata.UserSessionHelper;
import com.philips.cl.di.ohc.kids.utils.DateTimeUtils;
import com.philips.cl.di.ohc.kids.utils.OHCLogger;
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper;
import com.philips.cl.di.ohc.kids.utils.SoundEffects;
import com.philips.cl.di.ohc.kids.utils.Util;
import com.philips.platform.pif.DataInterface.USR.enums.UserLoggedInState;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Receives container results through onContainerResponse, keyed by an int type, and notification
 * events through onAwardsLoaded.
 */
public class ProductRegistrationFragment extends Fragment implements CallerDataCallback, AwardsListener {	
	private static final String LOG_TAG = "h0";
	private Handler mainHandler;
	private ProductRegistrationAdapter adapter;
	private Activity activity;
	private ImageButton closeButton;
	private TaskHandler taskHandler;
	/**
	 * Raw handle list from the type 108 response, also used to know how many profile responses to
	 * expect.
	 */
	private ArrayList handles;
	/**
	 * Position 0 is an empty header holder, positions 1..n wrap handles, and a trailing empty
	 * holder is appended after all profiles arrive.
	 */
	private ArrayList items;
	private RecyclerView recyclerView;
	private String region;
	private String language;
	private NotificationManager notificationManager;

	private boolean dialogPending = true;
	ExecutorService executor = Executors.newFixedThreadPool(2);
	/**
	 * Index into items of the handle being registered; stays -1 until the retry handler first
	 * runs.
	 */
	int currentIndex = -1;
	/**
	 * Handles missing from the locally stored set when the list was built; compared with
	 * registeredCount to decide when to show the confirmation screen.
	 */
	int unregisteredCount = 0;
	int unusedCounter = 0;
	int profilesLoaded = 0;
	int registeredCount = 0;
	String[] testHandleIds = {"00003336","00045556","00038785"};
	private View rootView;
	private ImageButton backButton;
	
	/**
	 * Back returns to the support menu and close shuts the detail menu, each after playing its own
	 * click sound.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if(v.getId() == R.id.back_settings_btn) {
				SoundEffects.getInstance().playSound(SoundEffects.global_btn_menu_click);
				HamburgerMenu.getCurrentInstance().loadDetailFragment(new SupportMenuDetailFragment());
			} else if ( v.getId() == R.id.close_settings_btn){
				SoundEffects.getInstance().playSound(SoundEffects.global_btn_small_click);
				HamburgerMenu.getCurrentInstance().closeDetailMenu();
			}
			
		}
	};

	/**
	 * Returns true for every key action except ACTION_UP, so only key-up events are left
	 * unconsumed.
	 */
	private View.OnKeyListener keyListener = new View.OnKeyListener(){
		@Override
		public boolean onKey(View view, int i, KeyEvent keyEvent) {
			return keyEvent.getAction() != KeyEvent.ACTION_UP;
		}
	};

	/**
	 * Order matters: activity comes from onAttach, taskHandler must exist before initViews
	 * requests handles, and notificationManager before the COPPA check can raise an event.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		taskHandler = ((OHCApplication) activity.getApplication()).getTaskHandler();
		mainHandler = new Handler(Looper.getMainLooper());
		notificationManager = new NotificationManager(getActivity(), this);
		// Read here because registerAtIndex chooses the model number from it.
		region = SharedPreferencesHelper.getInstance(getContext().getApplicationContext()).getSelectedRegion();
		initViews();
		checkCoppaConsentPending();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		// Non-Activity contexts are ignored, leaving activity null.
		if (context instanceof Activity) {
			this.activity = (Activity) context;
		}
	}

	private void initViews(){
		TextView midText = (TextView) rootView.findViewById(R.id.detail_menu_title);
		midText.setText(((CustomResource)getResources()).getResString("register_product"));
		
		backButton = (ImageButton) rootView.findViewById(R.id.back_settings_btn);
		backButton.setBackgroundResource(KidsResourceIds.back_settings_page);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(clickListener);
		language = SharedPreferencesHelper.getInstance(getContext()).getLastSelectedLanguage("LOCALIZATION_LANGUAGE_LAST");
		closeButton = (ImageButton) rootView.findViewById(R.id.close_settings_btn);
		closeButton.setOnClickListener(clickListener);
		recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
		recyclerView.setLayoutManager(new LinearLayoutManager(activity));
		// The result comes back through onContainerResponse with type 108.
		taskHandler.getHandleContainerHelper().getAllHandles(this, activity.getContentResolver());
	}

	/**
	 * The set holds UUIDs added after each successful registration; a missing set counts every
	 * handle as unregistered.
	 */
	private boolean isHandleStoredLocally(String handleId){
		Set<String> storedHandleRegs = SharedPreferencesHelper.getInstance(activity).getHandleList();
		if ( storedHandleRegs != null)
			return storedHandleRegs.contains(handleId);
		return false;
	}

	// Converts a date like "Jan 02, 2020" to "2020-01-02"; returns null if it cannot be parsed
	private String formatPurchaseDate(String purchaseDate) {
		String dateText = null;
		if ( purchaseDate == null)
			return null;
		try {
			// Month abbreviations are parsed in the device's default locale, so the entered text
			// must use that locale's names.
			DateFormat df = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
			DateFormat df2 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
			Date date = null;
			try{
				date = df.parse(purchaseDate);
			} catch ( ParseException e){
			}
			// When parsing failed, date is null, this format call fails, and the outer catch
			// leaves dateText null.
			dateText  = df2.format(date);
		} catch ( Exception e ){

		}

		return dateText;
	}

	/**
	 * Raises the pending-confirmation event only for a logged-in user whose stored COPPA consent
	 * flag is set and for whom the date check reports consent still pending.
	 */
	private void checkCoppaConsentPending(){
		if (UserSessionHelper.getPimInterface().getUserDataInterface().getUserLoggedInState() == UserLoggedInState.USER_LOGGED_IN) {
			if (SharedPreferencesHelper.getInstance(activity).getCOPPAConsentStatus()) {
				if (DateTimeUtils.isCoppaPendingConsent(activity)) {
					notificationManager.onNotificationEvent("kDICOPPAConfirmationPending");
				}
			}
		}
	}

	/**
	 * Builds a PENDING B2C consumer product with email enabled; purchaseDate is passed on
	 * unchanged, even when formatting produced null.
	 */
	private void registerProduct(String serialNumber, String modelNumber, String purchaseDate ){
		final RegisteredProduct registeredProduct = new RegisteredProduct(modelNumber, PrxConstants.Sector.B2C, PrxConstants.Catalog.CONSUMER);
		registeredProduct.setRegistrationState(RegistrationState.PENDING);
		registeredProduct.setSerialNumber(serialNumber);
		registeredProduct.setPurchaseDate(purchaseDate);
		registeredProduct.sendEmail(true);
		final ProdRegListener createListener = new ProdRegListener() {
			@Override
			public void onProdRegFailed(final RegisteredProduct product, UserWithProducts mProductsInterface) {
				OHCLogger.i(LOG_TAG, "onProdRegFailed  PurchaseDate    :"+product.getPurchaseDate());
				OHCLogger.i(LOG_TAG, "onProdRegFailed  UserUUid  :"+product.getUserUUid());
				OHCLogger.i(LOG_TAG, "onProdRegFailed  EndWarrantyDate  :"+product.getEndWarrantyDate(product.getPurchaseDate()));
				OHCLogger.i(LOG_TAG, "onProdRegFailed  ProdRegErrorDescription  :"+product.getProdRegError().getDescription());
				// UI work is posted to the main looper; resetting currentIndex to 1 makes the next
				// retry start again from the first handle.
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						adapter.enableRegisterButton();
						if ( adapter != null )
							adapter.showError(product.getProdRegError().getDescription());
						currentIndex = 1;
						OHCLogger.d("FAILURE PROD REG", " ****");
					}
				});

			}
			@Override
			public void onProdRegSuccess(final RegisteredProduct product,
					UserWithProducts mProductsInterface) {
				OHCLogger.i(LOG_TAG, "onProdRegSuccess  PurchaseDate  :"+product.getPurchaseDate());
				OHCLogger.i(LOG_TAG, "onProdRegSuccess  UserUUid  :"+product.getUserUUid());
				OHCLogger.i(LOG_TAG, "onProdRegSuccess  EndWarrantyDate  :"+product.getEndWarrantyDate(product.getPurchaseDate()));
				adapter.enableRegisterButton();
				AnalyticsTracker.trackAction("sendData", "specialEvents", "successProductRegistration");
				// Only records the result when the current item wraps a handle and the fragment is
				// still attached to an activity.
				if ( items != null && items.get(currentIndex) != null && ((HandleProfileHolder)items.get(currentIndex)).getHandle() != null && activity != null){
					Date date = new Date();
					// Same yyyy-MM-dd pattern that formatPurchaseDate produces, so stored dates
					// share one format.
					SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
					String regDate = df.format(date);
					registeredCount ++;
					HandleContainerHelper helper = taskHandler.getHandleContainerHelper();
					// Marks the handle registered (flag 1) with today's date; this fragment is
					// passed as the callback for the update's result.
					helper.updateHandleForRegistered(ProductRegistrationFragment.this, ((HandleProfileHolder)items.get(currentIndex)).getHandle().getUuid(), 1, activity.getContentResolver(), regDate);
					SharedPreferencesHelper.getInstance(activity).storeHandleRegDate(((HandleProfileHolder)items.get(currentIndex)).getHandle().getUuid(), regDate);
					SharedPreferencesHelper.getInstance(activity).addHandleEntry(((HandleProfileHolder)items.get(currentIndex)).getHandle().getUuid());
					// Continues the chain; with 2 handles items has size 4, so after index 2
					// succeeds currentIndex becomes 3, 3 < 3 fails, and registration stops.
					currentIndex++;
					if (currentIndex < items.size() - 1) {
						registerAtIndex(currentIndex);
					}
				}
			}
		};
		// A new UserWithProducts is created per registration, bound to this call's listener and
		// the current user data interface.
		final UserWithProducts userWithProducts = new UserWithProducts(getActivity().getApplicationContext(), createListener, UserSessionHelper.getPimInterface().getUserDataInterface());
		userWithProducts.registerProduct(registeredProduct);
	}

	private void registerAtIndex(final int index){
		// The size - 1 bound excludes the trailing empty holder; handles already stored locally
		// take the else branch.
		if ( index < items.size() - 1 && !isHandleStoredLocally(((HandleProfileHolder)items.get(index)).getHandle().getUuid())){
			// The receipt field is read from the row laid out for the item index.
			View row = recyclerView.getLayoutManager().findViewByPosition(index);
			// findViewByPosition returns null for a row that is not laid out, so an off-screen row
			// counts as an empty date and shows the toast.
			EditText regReceiptTv = row == null ? null : ((EditText)row.findViewById(R.id.reg_ietms_eidtText));
			if (regReceiptTv != null && regReceiptTv.getText() != null &&  regReceiptTv.getText().toString().length() > 0) {
				// Kept disabled until the success or failure callback re-enables it, preventing a
				// second submit while a request is in flight.
				adapter.disableRegisterButton();
				// Model number depends on the selected region
				final String modelNumber = (region.equalsIgnoreCase("JP") || region.equalsIgnoreCase("AU") || region.equalsIgnoreCase("NZ") || region.equalsIgnoreCase("MY") || region.equalsIgnoreCase("SG")) ?
						"HX6321/03" :
						((region.equalsIgnoreCase("IE") || region.equalsIgnoreCase("BY") || region.equalsIgnoreCase("PT"))) ?
								"HX6322/04" : ((region.equalsIgnoreCase("BR") || region.equalsIgnoreCase("MX")) && Util.isAzulApp()) ? "PC0825/01" : "HX6362/02";
				// The serial comes from the handle; the receipt text is converted to yyyy-MM-dd,
				// or null if it does not parse.
				registerProduct(((HandleProfileHolder)items.get(index)).getHandle().getSerialNumber(), modelNumber, formatPurchaseDate(regReceiptTv.getText().toString()));
				AnalyticsTracker.trackAction("sendData", "specialEvents", "startProductRegistration");
			} else {
				Toast.makeText(activity, "Purchause date should not be empty!!!", Toast.LENGTH_SHORT).show();
			}

		} else {
			// Skips an already registered handle by recursing on the next index; e.g. index 1
			// stored locally moves straight to index 2.
			currentIndex = index + 1;
			if ( currentIndex < items.size() -1 )
				registerAtIndex(currentIndex);
		}
	}

	// Starts registration from the first handle once the network is available
	private Handler networkRetryHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Any message triggers this; without network nothing is attempted and currentIndex is
			// left unchanged.
			if ( NetworkHelper.isNetworkAvailable(getContext())) {
				currentIndex = 1;
				if (currentIndex < items.size() - 1) {
					registerAtIndex(currentIndex);
				}
			} else {
				Toast.makeText(activity, "Network not available!!!", Toast.LENGTH_SHORT).show();
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {		
		// Inflated without a parent, so the root layout's own layout parameters are not applied
		// against the container.
		rootView = inflater.inflate(LayoutIds.product_registration_fragment, null);
		return rootView;
	}

	private final Object lock = new Object();

	/**
	 * Shows only the first pending event and removes it from the caller's list, so each call
	 * consumes one event.
	 */
	public void showNotificationDialog(ArrayList pendingEvents){
		dialogPending = true;
		if (pendingEvents == null)
			return;

		if ( pendingEvents.size() == 0 )
			return;

		// The first list entry is cast to Byte and handed to the dialog as its event.
		final NotificationDialog dialog = new NotificationDialog(getActivity(), KidsStyleRes.AlertDialogCustom, (Byte) pendingEvents.get(0));
		pendingEvents.remove(0);
		dialog.setListener(new NotificationDialog.ActionListener() {
			@Override
			public void onConfirmed() {
				AnalyticsTracker.trackAction("sendData", "specialEvents", "ParentNotificationCloseButtonPressed");
				if ( dialog.isShowing()){
					dialogPending = false;
					dialog.dismiss();
				}
			}
		});
		if (dialogPending)
			dialog.show();
	}

	@Override
	public void onContainerResponse(final int type, final Object response) {
		// Type 108 carries the handle list.
		if (type == 108) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					items = new ArrayList<HandleProfileHolder>();
					// Header holder; handle items start at index 1, which is why registration
					// starts there.
					items.add(new HandleProfileHolder());
					handles = (ArrayList) response;
					if ( handles.size() > 0) {
						for (int index = 0; index < handles.size(); index++) {
							// Counted before profiles load, so later successes are measured
							// against this number.
							if (!isHandleStoredLocally(((Handle) handles.get(index)).getUuid())) {
								unregisteredCount++;
							}
							HandleProfileHolder handleProfileHolder = new HandleProfileHolder();
							handleProfileHolder.setHandle((Handle) handles.get(index));
							items.add(handleProfileHolder);
						}
						// One profile request per handle; each answer arrives as type 22.
						for (int index = 0; index < handles.size(); index++) {
							ProfileContainerHelper helper = taskHandler.getProfileContainerHelper();
							helper.getProfileDetailsForHandle(ProductRegistrationFragment.this, ((Handle) handles.get(index)).getUuid(), activity.getContentResolver());
						}
					} else {
						// With no handles no profiles are requested, so the adapter is installed
						// at once with just the header.
						adapter = new ProductRegistrationAdapter(items, activity, networkRetryHandler);
						recyclerView.setAdapter(adapter);
					}
				}
			});
		} else if ( type == 22) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Profile profile = (Profile) response;
					// Counted even for a null profile, so the adapter still appears once every
					// request has answered.
					profilesLoaded++;

					for (int index = 0; index < items.size(); index++){
						if ( profile != null && items.get(index) != null && ((HandleProfileHolder)items.get(index)).getHandle() != null &&
								((HandleProfileHolder)items.get(index)).getHandle().getUuid() != null &&
								((HandleProfileHolder)items.get(index)).getHandle().getUuid().equalsIgnoreCase(profile.getHandle())){
							((HandleProfileHolder)items.get(index)).setProfile(profile);
							((HandleProfileHolder)items.get(index)).setLabel(SharedPreferencesHelper.getInstance(activity).getHandleRegDate(profile.getHandle(), "NOT_FOUND"));
						}
					}
					// E.g. 3 handles: the third response appends the trailing holder, giving items
					// size 5, and installs the adapter.
					if (profilesLoaded == handles.size()) {
						items.add(new HandleProfileHolder());
						adapter = new ProductRegistrationAdapter(items, activity, networkRetryHandler);
						recyclerView.setAdapter(adapter);
					}
				}
			});
		} else if( type == 109 ){
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Moves to the confirmation screen only once successes equal the number of
					// handles found unregistered at load.
					if ( registeredCount == unregisteredCount) {
						HamburgerMenu.getCurrentInstance().loadDetailFragment(new RegisterConfirmFragment());
					}
				}
			});

		}
	}

	@Override
	public void onAwardsLoaded(final ArrayList awardsData) {
		// Null or empty award lists produce neither sound nor dialog.
		if ( awardsData != null && awardsData.size() > 0) {
			SoundEffects.getInstance().playSound(SoundEffects.parentdash_sfx_notification);
			showNotificationDialog(awardsData);
		}
	}
}
