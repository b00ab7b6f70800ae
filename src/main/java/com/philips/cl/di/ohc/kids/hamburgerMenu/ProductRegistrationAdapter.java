/*
 * Shows a product registration list in a RecyclerView: the first row is a header, the last row is
 * a register button, and each row between shows one HandleProfileHolder with either an editable
 * purchase date or its stored registration date. A handle counts as registered when its UUID is in
 * the handle set kept by SharedPreferencesHelper. Tapping a date field opens a date picker, and
 * the picker's listener writes the chosen date back into that field through the shared dateField.
 * Pressing register counts the unregistered handles and, if there are any, sends a message with
 * arg1 1001 to the supplied Handler.
 */
package com.philips.cl.di.ohc.kids.hamburgerMenu;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.philips.cl.di.ohc.kids.LayoutIds;
import com.philips.cl.di.ohc.kids.Localization.CustomResource;
import com.philips.cl.di.ohc.kids.ResourceIds;
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Set;

public class ProductRegistrationAdapter extends RecyclerView.Adapter {

	private Context context;
	private ArrayList items;
	/**
	 * Set only in onCreateViewHolder, so it holds the most recently created view holder, not
	 * necessarily the one bound to the register row; the enable, disable and showError methods act
	 * on it.
	 */
	ProductViewHolder holder;
	private Handler handler;
	/**
	 * Reset and recomputed on each register click as the number of listed handles whose UUID is
	 * not in the stored handle set.
	 */
	private int registeredCount = 0;
	/**
	 * The date field tapped last; onDateSet writes the picked date into it.
	 */
	private EditText dateField;
	SimpleDateFormat dateFormat;

	public ProductRegistrationAdapter(ArrayList hList, Context context, Handler handler) {
		this.items = hList;
		this.context = context;
		this.handler = handler;
		// A Bulgarian original device locale gets a day, full month, year pattern with a literal
		// suffix; every other locale gets an abbreviated month, a two-digit day and a four-digit
		// year.
		if (SharedPreferencesHelper.getInstance(context).getOriginalDeviceLocale().contains("bg_BG")) {
			dateFormat = new	SimpleDateFormat("d MMMM y '\u0433'.");
		} else {
			dateFormat = new	SimpleDateFormat("MMM dd, yyyy");
		}
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	public static class ProductViewHolder extends RecyclerView.ViewHolder {
		protected TextView contentText;
		protected EditText regEditText;
		private RelativeLayout registerButton, registerLayout,
				brushItemsLayout, firstItemLayout;
		private ImageButton checkBox;
		private TextView registerText;

		public ProductViewHolder(View itemView) {
			super(itemView);
			contentText = (TextView) itemView
					.findViewById(ResourceIds.text_content);
			regEditText = (EditText) itemView
					.findViewById(ResourceIds.reg_ietms_eidtText);
			firstItemLayout = (RelativeLayout) itemView
					.findViewById(ResourceIds.first_item);
			brushItemsLayout = (RelativeLayout) itemView
					.findViewById(ResourceIds.brush_items);
			registerLayout = (RelativeLayout) itemView
					.findViewById(ResourceIds.register_layout);
			registerButton = (RelativeLayout) itemView
					.findViewById(ResourceIds.register_button);
			checkBox = (ImageButton) itemView
					.findViewById(ResourceIds.checkboxx);
			registerText = (TextView) itemView.findViewById(ResourceIds.register_text);
		}
	}

	public void disableRegisterButton() {
		holder.registerButton.setEnabled(false);
		holder.registerButton.setClickable(false);
	}

	public void enableRegisterButton() {
		holder.registerButton.setEnabled(true);
		holder.registerButton.setClickable(true);
	}

	/**
	 * Picks the row layout by position. With five items, position 0 is the header, 4 is the
	 * register row, and 1 to 3 are handle rows. With a single item, position 0 takes the header
	 * branch, so no register row appears.
	 */
	public void bindItem(final ProductViewHolder holder, int position) {
		if (position == 0) {
			holder.brushItemsLayout.setVisibility(View.GONE);
			holder.firstItemLayout.setVisibility(View.VISIBLE);
			TextView sonicareTextView = (TextView) holder.firstItemLayout
					.findViewById(ResourceIds.sonicare_text);
			sonicareTextView.setText(((CustomResource) context.getResources()).getResString("philips_sonicare"));
			holder.registerLayout.setVisibility(View.GONE);
		} else if (position == items.size() - 1) {
			holder.brushItemsLayout.setVisibility(View.GONE);
			holder.firstItemLayout.setVisibility(View.GONE);
			holder.registerLayout.setVisibility(View.VISIBLE);
			this.holder.registerText.setText(((CustomResource) context.getResources()).getResString("register"));
			holder.registerButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					registeredCount = 0;
					// Stops before the last index because that row is the register button. Null
					// items and items without a handle are skipped, and index 0 is also cast to
					// HandleProfileHolder.
					for (int i = 0; i < items.size() - 1; i++) {
						if (items.get(i) != null && ((HandleProfileHolder) items.get(i)).getHandle() != null) {
							if (!isHandleRegistered(((HandleProfileHolder) items.get(i)).getHandle().getUuid())) {
								registeredCount++;
							}
						}
					}

					// For example, with three handle rows of which one is already registered, the
					// count is 2, so the label changes, the layout is disabled and message 1001
					// goes to the handler.
					if (registeredCount > 0) {
						holder.registerText.setText(((CustomResource) context.getResources()).getResString("registering_products"));
						holder.registerLayout.setEnabled(false);
						holder.registerLayout.setClickable(false);
						Message msg = new Message();
						msg.arg1 = 1001;
						handler.sendMessage(msg);
					} else {
						String alreadyRegistered = ((CustomResource) context.getResources()).getResString("no_handle_toast");
						Toast.makeText(context,
								alreadyRegistered,
								Toast.LENGTH_SHORT).show();
					}

				}
			});
			holder.contentText.setVisibility(View.GONE);
			holder.regEditText.setVisibility(View.GONE);
		} else {
			holder.brushItemsLayout.setVisibility(View.VISIBLE);
			holder.firstItemLayout.setVisibility(View.GONE);
			holder.contentText.setVisibility(View.VISIBLE);
			holder.regEditText.setTag(position);
			holder.regEditText
					.setOnClickListener(new android.view.View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Remembers the tapped field so the shared date listener knows where
							// to write.
							dateField = (EditText) v;
							showDatePicker();
						}
					});
			holder.registerLayout.setVisibility(View.GONE);
			// An unregistered handle shows the purchase-date field prefilled with today and hides
			// the check mark. A registered one hides the field and shows its stored registration
			// date and the check mark.
			if (!isHandleRegistered(((HandleProfileHolder) items.get(position))
					.getHandle().getUuid())) {
				holder.regEditText.setVisibility(View.VISIBLE);
				holder.regEditText.setText(getCurrentDate());
				holder.checkBox.setVisibility(View.GONE);
				if (((HandleProfileHolder) items.get(position)).getProfile() != null) {
					holder.contentText.setText(((CustomResource) context.getResources()).getDelimiterString("toothbrush_purchased_date", ((HandleProfileHolder) items
							.get(position)).getProfile().getUserName(), null, null));
				}
			} else {
				holder.regEditText.setVisibility(View.GONE);
				// Clears the field to a single space, because recycled holders may still hold text
				// from an unregistered row.
				holder.regEditText.setText(" ");
				if (((HandleProfileHolder) items.get(position)).getProfile() != null) {
					holder.contentText.setText(((CustomResource) context.getResources()).getDelimiterString("toothbrush_registered_date", ((HandleProfileHolder) items
							.get(position)).getProfile().getUserName(),
							SharedPreferencesHelper.getInstance(context)
									.getHandleRegDate(((HandleProfileHolder) items
											.get(position)).getHandle()
											.getUuid(), null), null));
				}
				holder.checkBox.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
		ProductViewHolder vh = (ProductViewHolder) holder;
		bindItem(vh, i);
	}

	@Override
	public ProductViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View v = LayoutInflater.from(viewGroup.getContext()).inflate(
				LayoutIds.product_registration_adapter_layout, null);
		ProductViewHolder pvh = new ProductViewHolder(v);
		// Overwritten on every creation, so the field follows the newest holder.
		holder = pvh;
		return pvh;
	}

	private DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePickerDialog view, int year, int monthOfYear,
				int dayOfMonth) {
			Calendar c = Calendar.getInstance();
			// monthOfYear is zero-based, matching the Calendar.MONTH value that showDatePicker
			// passes to the dialog.
			c.set(year, monthOfYear, dayOfMonth);
			dateField.setText(dateFormat.format(c.getTime()));
		}
	};

	private void showDatePicker() {
		Calendar now = Calendar.getInstance();
		int year = now.get(Calendar.YEAR);
		int month = now.get(Calendar.MONTH);
		int day = now.get(Calendar.DATE);
		DatePickerDialog dialog = DatePickerDialog.newInstance(dateListener,
				year, month, day);
		// Caps the picker at the current moment, so future purchase dates cannot be chosen.
		dialog.setMaxDate(java.util.Calendar.getInstance());
		dialog.show(((FragmentActivity) context).getSupportFragmentManager(),
				"DATE_PICKER_DIALOG");
	}

	private String getCurrentDate() {
		Calendar now = Calendar.getInstance();
		return dateFormat.format(now.getTime());
	}

	/**
	 * A missing handle set is treated as nothing being registered.
	 */
	private boolean isHandleRegistered(String handleUUID) {
		Set<String> handleLists = SharedPreferencesHelper.getInstance(context).getHandleList();
		if (handleLists != null)
			return handleLists.contains(handleUUID);
		return false;
	}
	
	/**
	 * Restores the register label on the holder kept in the field and shows the message as a short
	 * toast.
	 */
	public void showError(String msg) {
		holder.registerText.setText(((CustomResource) context.getResources()).getResString("register"));
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

}
