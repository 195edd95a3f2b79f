/*
 * Shows the user's saved addresses and lets them add, edit, delete or mark one as default. The
 * list is fetched again on every resume, and each fetch builds a new adapter over it. Row actions
 * read addressList by the position bound to the row, send the change to the server, and update the
 * local list where the UI needs it to change at once. Adding and editing both open
 * AddAddressActivity; an edit passes the chosen item in the "address" extra.
 */
package com.jalbeza.mjpt.activity.my.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.adapter.common.CommonAdapter;
import com.jalbeza.mjpt.adapter.common.ViewHolder;
import com.jalbeza.mjpt.base.activity.ActionBarActivity;
import com.jalbeza.mjpt.bean.my.AddressBean;
import com.jalbeza.mjpt.binding.ModifyAddressBinding;
import com.jalbeza.mjpt.http.factory.RetrofitMy;
import com.jalbeza.mjpt.http.observer.BaseResponse;
import com.jalbeza.mjpt.http.observer.MyObserver;
import com.jalbeza.mjpt.utils.ILog;
import com.jalbeza.mjpt.utils.StringUtils;
import com.jalbeza.mjpt.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModifyAddressActivity extends ActionBarActivity<ModifyAddressBinding> {

	private CommonAdapter addressAdapter;
	/**
	 * Replaced on every load; the adapter and the row callbacks index into it by position.
	 */
	private List<AddressBean> addressList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_address);
		initViews();
	}

	@Override
	protected void onResume() {
		// Reloading here means the list is refreshed after returning from AddAddressActivity.
		initData();
		super.onResume();
	}

	private void initViews() {
		setTitle(getString(R.string.modify_address));

		binding.addButton.setOnClickListener(this::onAddClick);
	}

	private void onAddClick(View v) {
		openActivity(AddAddressActivity.class);
	}

	@Override
	protected void initData() {
		loadAddressList();
	}

	private void loadAddressList() {
		RetrofitMy.getInstance().getAddressList(new MyObserver<List<AddressBean>>() {
			@Override
			protected void onSuccess(BaseResponse<List<AddressBean>> t) {
				super.onSuccess(t);
				addressList = t.getData();
				ILog.x(getLogTag() + " : List " + " size = " + addressList.size());
				// A fresh adapter is set on each load.
				setupAdapter();
			}
		});
	}

	private void setupAdapter() {

		addressAdapter = new CommonAdapter<AddressBean>(this, R.layout.item_address, addressList) {
			@Override
			protected void convert(ViewHolder holder, AddressBean item, int position) {
				holder.setText(R.id.tv_name, item.getConsignee());
				holder.setText(R.id.tv_address, StringUtils.addrSubIndex(item.getAddress()));
				// The position is captured at bind time and used to index addressList when
				// clicked.
				holder.setOnClickListener(R.id.bt_delete, v -> deleteItem(v, position));
				holder.setOnCheckedChangeListener(R.id.cb_set_default, (v, isChecked) -> onDefaultChanged(v, position, isChecked));

				if(item.getIs_default() == 1){ //是否设置为默认地址
					holder.setChecked(R.id.cb_set_default,true);
				}else{
					holder.setChecked(R.id.cb_set_default,false);
				}

				holder.setOnClickListener(R.id.bt_edit, v -> onEditClick(v, position));

			}

			private void deleteItem(View v, int position) {
				// The delete request is sent and the row removed locally right away, without
				// waiting for the reply.
				deleteAddress(addressList.get(position).getId());
				addressList.remove(position);
				notifyDataSetChanged();
			}

			private void onDefaultChanged(CompoundButton v, int position, boolean isChecked) {
				// The listener is attached before setChecked runs during bind, so it also fires
				// then; isPressed limits the handling to user touches.
				if (v.isPressed()) {
					setDefaultAddress(isChecked, addressList.get(position));
					// Only checking updates local flags (the chosen row gets 1, the others 0);
					// unchecking only sends the request.
					if (isChecked) {
						for (int count = 0; count < addressList.size(); count++) {
							if (count == position) {
								addressList.get(count).setIs_default(1);
							} else {
								addressList.get(count).setIs_default(0);
							}
						}
						notifyDataSetChanged();
					}
				}
			}

			private void onEditClick(View v, int i) {
				openEditor(addressList.get(i));
			}
		};
		binding.addressListView.setAdapter(addressAdapter);
	}

	private void deleteAddress(int id	) {
		RetrofitMy.getInstance().deleteAddress(id, new MyObserver<BaseResponse>() {
			@Override
			protected void onSuccess(BaseResponse<BaseResponse> t) {
				ToastUtil.showToast(R.string.tips_ok_delete);
			}
		});
	}

	private void setDefaultAddress(boolean isChecked, AddressBean item) {
		// Sends the item's stored fields unchanged except is_default, which is 1 or 2.
		final int is_default = isChecked ? 1 : 2;

		Map<String, String> map = new HashMap<>();
		map.put("consignee", item.getConsignee());
		map.put("address", item.getAddress());
		map.put("tel", item.getTel());
		map.put("id", ""+item.getId());
		map.put("is_default", "" + is_default);
		map.put("province", "" + item.getProvince());
		map.put("city", "" + item.getCity());
		map.put("district", "" + item.getDistrict());

		RetrofitMy.getInstance().putAddressEdit(map, new MyObserver<BaseResponse>() {
			@Override
			protected void onSuccess(BaseResponse<BaseResponse> t) {}

		});
	}
	private void openEditor(AddressBean item) {
		Bundle bundle = new Bundle();
		// The "address" key is what AddAddressActivity reads; its presence puts that screen in
		// edit mode.
		bundle.putParcelable("address",item);
		openActivity(AddAddressActivity.class,bundle);
	}
}
