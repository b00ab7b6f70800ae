/*
 * RecyclerView adapter for a product registration list with three kinds of row, chosen by position
 * alone. Every row uses one layout that holds all variants. bindItem shows the header block at
 * position 0, a register and back-to-support block at the last position, and a
 * registered-toothbrush line at each position in between, hiding the other blocks. Entries between
 * the two ends are cast to HandleProfileHolder; the first and last entries are never read.
 */
package com.philips.cl.di.ohc.kids.hamburgerMenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.philips.cl.di.ohc.kids.Localization.CustomResource;
import com.philips.cl.di.ohc.kids.LayoutIds;
import com.philips.cl.di.ohc.kids.ResourceIds;
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper;

import java.util.ArrayList;

public class ProductRegistrationAdapter2 extends RecyclerView.Adapter {
    /**
     * Raw list whose size sets the row count; its middle entries are cast to HandleProfileHolder
     * when bound.
     */
    private ArrayList items;
    private Context context;

 
    public ProductRegistrationAdapter2(ArrayList items, Context context) {
        this.items = items;
        this.context= context;
        
    }


    @Override
    public RegistrationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.product_registration_confirm_adapter_layout,
                		null);
        return new RegistrationViewHolder(v);
    }


    @Override
	public int getItemCount() {
		return items.size();
	}


	/**
	 * Looks up the row's sub-views once, so bindItem can toggle them on each rebind; the static
	 * getters give the adapter access to the private fields.
	 */
	public static class RegistrationViewHolder extends RecyclerView.ViewHolder {
        protected TextView textView;
        private RelativeLayout firstItemLayout;
        private RelativeLayout brushItemsLayout;
        private RelativeLayout registerLayout;
        private ImageButton registeredCheckBox;
        private RelativeLayout backSupportButton;


        public RegistrationViewHolder(View itemView) {
            super(itemView);
            textView = (TextView)  itemView.findViewById(ResourceIds.text_content);
            firstItemLayout = (RelativeLayout) itemView.findViewById(ResourceIds.first_item);
            brushItemsLayout = (RelativeLayout) itemView.findViewById(ResourceIds.brush_items);
            registerLayout = (RelativeLayout) itemView.findViewById(ResourceIds.register_layout);
            registeredCheckBox=(ImageButton) itemView.findViewById(ResourceIds.registered_checkBox);
            backSupportButton=(RelativeLayout) itemView.findViewById(ResourceIds.back_supp_button);
        }

        static RelativeLayout getBackSupportButton(RegistrationViewHolder holder) {
            return holder.backSupportButton;
        }

        static RelativeLayout getBrushItemsLayout(RegistrationViewHolder holder) {
            return holder.brushItemsLayout;
        }

        static ImageButton getRegisteredCheckBox(RegistrationViewHolder holder) {
            return holder.registeredCheckBox;
        }

        static RelativeLayout getRegisterLayout(RegistrationViewHolder holder) {
            return holder.registerLayout;
        }

        static RelativeLayout getFirstItemLayout(RegistrationViewHolder holder) {
            return holder.firstItemLayout;
        }

    }

    
    /**
     * Holders are recycled, so each branch sets the visibility of the blocks it controls. Example
     * with four items: position 0 is the header, 1 and 2 are toothbrush rows and 3 is the footer.
     * With a single item, position 0 matches the first branch and only the header appears.
     */
    public void bindItem(RegistrationViewHolder holder, int position) {
    	if(position ==0){
    		holder.getBrushItemsLayout(holder).setVisibility(View.GONE);
    		holder.getFirstItemLayout(holder).setVisibility(View.VISIBLE);
	    	TextView productTitle=(TextView)holder.getFirstItemLayout(holder).findViewById(ResourceIds.header);
	    	TextView warrantyTextTitle=(TextView)holder.getFirstItemLayout(holder).findViewById(ResourceIds.header1);
	    	productTitle.setText(((CustomResource)context.getResources()).getResString("philips_sonicare"));
	    	// For ja_JP the warranty heading keeps whatever text the layout gives it.
	    	if(!SharedPreferencesHelper.getInstance(context).getLastSelectedLanguage("LOCALIZATION_LANGUAGE_LAST").equalsIgnoreCase("ja_JP")){
	    		warrantyTextTitle.setText(((CustomResource)context.getResources()).getResString("extend_warranty"));
	    	}
	    	holder.getRegisterLayout(holder).setVisibility(View.GONE);
	    	holder.getRegisteredCheckBox(holder).setVisibility(View.GONE);
	    	TextView backSupportText = (TextView)holder.getBackSupportButton(holder).findViewById(ResourceIds.back_to_support);
	    	backSupportText.setText(((CustomResource)context.getResources()).getResString("back_to_support"));
    	}else if(position == items.size()-1){
    		holder.getBrushItemsLayout(holder).setVisibility(View.GONE);
    		holder.getFirstItemLayout(holder).setVisibility(View.GONE);
        	holder.getRegisteredCheckBox(holder).setVisibility(View.GONE);
    		holder.getRegisterLayout(holder).setVisibility(View.VISIBLE);
    		TextView backSupportText = (TextView)holder.getBackSupportButton(holder).findViewById(ResourceIds.back_to_support);
    		backSupportText.setText(((CustomResource)context.getResources()).getResString("back_to_support"));
    		// A new listener is set each time the last row is bound; a tap opens
    		// SupportMenuDetailFragment.
    		holder.getBackSupportButton(holder).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					HamburgerMenu.getCurrentInstance().loadDetailFragment(new SupportMenuDetailFragment());
				}
			});
    		holder.textView.setVisibility(View.GONE);
    		
    	}else{
    		holder.getBrushItemsLayout(holder).setVisibility(View.VISIBLE);
    		holder.getFirstItemLayout(holder).setVisibility(View.GONE);
    		holder.getRegisterLayout(holder).setVisibility(View.GONE);
    		holder.getRegisteredCheckBox(holder).setVisibility(View.VISIBLE);
    		holder.textView.setVisibility(View.VISIBLE);
            // Populate the textview with the string displayed within the RecyclerView
    		if(items.get(position)!=null&&((HandleProfileHolder)items.get(position)).getProfile()!=null)
    			holder.textView.setText(((CustomResource)context.getResources()).getDelimiterString("toothbrush_registered_date", ((HandleProfileHolder)items.get(position)).getProfile().getUserName(),((HandleProfileHolder)items.get(position)).getHandle().getRegisteredDate() , null));
    	}
	}
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    	// The cast holds because onCreateViewHolder only creates RegistrationViewHolder.
    	bindItem((RegistrationViewHolder) holder,position);
    }

}
