/*
 * Lets the user create a new delivery address or edit one passed in through the "address" extra;
 * the presence of that extra decides which mode applies. onCreate builds the address picker, wires
 * the save button and the area row, and only then runs initData, which fills the form and the
 * picker defaults when editing. The picker reports back through onAddrId and onAddrString, which
 * store the region ids, the area text and the detail tail. On save, the typed fields and that
 * stored state are checked, packed into a string map and sent to the add or edit endpoint, and the
 * screen closes on success.
 */
package com.jalbeza.mjpt.activity.my.setting;

import android.os.Bundle;
import android.view.View;

import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.base.activity.ActionBarActivity;
import com.jalbeza.mjpt.bean.CityConfig;
import com.jalbeza.mjpt.bean.my.AddressBean;
import com.jalbeza.mjpt.binding.AbstractFormBinding;
import com.jalbeza.mjpt.http.factory.RetrofitMy;
import com.jalbeza.mjpt.http.observer.BaseResponse;
import com.jalbeza.mjpt.http.observer.MyObserver;
import com.jalbeza.mjpt.utils.AddrSelectUtils;
import com.jalbeza.mjpt.utils.ILog;
import com.jalbeza.mjpt.utils.StringUtils;
import com.jalbeza.mjpt.utils.ToastUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class AddAddressActivity extends ActionBarActivity<AbstractFormBinding>
		implements AddrSelectUtils.OnAddrCallBackListener {

	/**
	 * Tail appended after the typed detail when saving; it comes from the stored address in edit
	 * mode or from onAddrString after a pick.
	 */
	private String detailAddress;
	/**
	 * Region ids start at 0 and are replaced by the stored address or by the picker; they are sent
	 * as decimal strings.
	 */
	private int provinceId = 0, cityId = 0, districtId = 0;
	private CityConfig cityConfig;
	private AddrSelectUtils addrSelectUtils;
	/**
	 * Chooses between updateAddress and saveNewAddress in onSubmitClick.
	 */
	private boolean isEditMode ;

	/**
	 * Set only when editing; updateAddress sends its id.
	 */
	private AddressBean address;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_address);
		addrSelectUtils = new AddrSelectUtils(this, this);
		// Must run before initData, because initData writes defaults into cityConfig and would
		// dereference null if the order were swapped.
		initListeners();
		initData();
	}

	@Override
	protected void initData() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			address = bundle.getParcelable("address");
			// Extras without an "address" entry return here, so no title is set and setCityConfig
			// on the last line is skipped.
			if(address == null)return;
			isEditMode = true;
			setTitle(getString(R.string.modify_address));

			// Keeps everything from the first '|' onward, e.g. "A B C|x" gives "|x"; with no '|'
			// the result is an empty string.
			detailAddress = address.getAddress().replaceFirst("^[^|]*", "");

			String addrs[] = StringUtils.addrSubIndexAndeDetailOne(address.getAddress());
			ILog.x(getLogTag() + " : addr = " + Arrays.toString(addrs));

			// Picker defaults are applied only when the split gives at least three non-empty
			// parts; otherwise the builder defaults stay.
			if(addrs.length> 2 && !StringUtils.isEmpty(addrs[0])&&!StringUtils.isEmpty(addrs[1])&&!StringUtils.isEmpty(addrs[2])){
				cityConfig.setDefaultProvinceName(addrs[0]);
				cityConfig.setDefaultCityName(addrs[1]);
				cityConfig.setDefaultDistrict(addrs[2]);
			}

			ILog.x(getLogTag() + "province : " +" = " + cityConfig.getDefaultProvinceName());
			ILog.x(getLogTag() + "city : " +" = " + cityConfig.getDefaultCityName());
			ILog.x(getLogTag() + "district : " +" = " + cityConfig.getDefaultDistrict());

			// Keeping the stored ids means saving without reopening the picker resends the same
			// region.
			provinceId  = address.getProvince();
			cityId 		= address.getCity();
			districtId 	= address.getDistrict();

			binding.nameEdit.setText(address.getConsignee());
			binding.phoneEdit.setText(address.getTel());
			binding.areaText.setText(StringUtils.addrSubIndexAndeDetail(address.getAddress()));
			binding.detailAddressEdit.setText(StringUtils.addrToDetail(address.getAddress()));
			// is_default 1 marks the default address.
			binding.defaultCheckBox.setChecked(address.getIs_default() == 1);
		} else {
			isEditMode = false;
			setTitle(getString(R.string.add_new_address));
		}
		// Runs after the defaults are written, so the picker opens on the stored region when
		// editing.
		addrSelectUtils.setCityConfig(cityConfig);
	}

	private void initListeners() {
		// cityConfig is built here in onCreate, before initData writes the defaults into it.
		cityConfig = new CityConfig.Builder().build();
		binding.saveButton.setOnClickListener(this::onSubmitClick);
		binding.areaLayout.setOnClickListener(this::onAreaClick);
	}
	private void onSubmitClick(View v) {
		if (isEditMode) {
			updateAddress();
		} else {
			saveNewAddress(); //新建地址
		}
	}

	private void onAreaClick(View v) {
		addrSelectUtils.wheel();
	}

	private void saveNewAddress() {
		// checkInput returns true when a field is missing, so nothing is sent.
		if (checkInput()) return;

		// 1 when checked, 2 when not.
		final int is_default = binding.defaultCheckBox.isChecked() ? 1 : 2;
		final String area = binding.areaText.getText().toString();
		String detailAddr = binding.detailAddressEdit.getText().toString();

		Map<String, String> map = new HashMap<>();
		map.put("consignee", binding.nameEdit.getText().toString());
		// Area, a space, the typed detail, then the stored tail, e.g. "X Y Z", "Room 5" and "|t"
		// give "X Y Z Room 5|t".
		map.put("address", area + " " + detailAddr + detailAddress);
		map.put("tel", binding.phoneEdit.getText().toString());
		map.put("is_default", "" + is_default);
		map.put("province", "" + provinceId);
		map.put("city", "" + cityId);
		map.put("district", "" + districtId);

		// Success shows a toast and closes the screen; failure shows a toast and keeps the form
		// open.
		RetrofitMy.getInstance().postAddressAdd(map, new MyObserver<BaseResponse>() {
			@Override
			protected void onSuccess(BaseResponse<BaseResponse> t) {
				ToastUtil.showToast(R.string.tips_ok_save);
				finish();
			}

			@Override
			protected void onFailure(BaseResponse t) {
				ToastUtil.showToast(getString(R.string.tips_error_save));
			}
		});
	}

	/**
	 * Checks name, phone, area and detail in that order, toasts for the first empty one and
	 * returns true; returns false only when all four are filled.
	 */
	private boolean checkInput() {
		if (StringUtils.isEmpty(binding.nameEdit.getText().toString())) {
			ToastUtil.showToast(R.string.tips_input_receive_name);
			return true;
		}
		if (StringUtils.isEmpty(binding.phoneEdit.getText().toString())) {
			ToastUtil.showToast(R.string.tips_input_receive_phone);
			return true;
		}

		if (StringUtils.isEmpty(binding.areaText.getText().toString())) {
			ToastUtil.showToast(R.string.tips_select_receive_area);
			return true;
		}

		if (StringUtils.isEmpty(binding.detailAddressEdit.getText().toString())) {
			ToastUtil.showToast(R.string.tips_input_receive_address);
			return true;
		}
		return false;
	}

	private void updateAddress() {
		if (checkInput()) return;

		final int is_default = binding.defaultCheckBox.isChecked() ? 1 : 2;
		final String area = binding.areaText.getText().toString();
		String detailAddr = binding.detailAddressEdit.getText().toString();

		Map<String, String> map = new HashMap<>();
		map.put("consignee", binding.nameEdit.getText().toString());
		map.put("address", area + " " + detailAddr + detailAddress);
		map.put("tel", binding.phoneEdit.getText().toString());
		// Same fields as a new address plus the edited address's id, sent through the edit call.
		map.put("id", ""+address.getId());
		map.put("is_default", "" + is_default);

		map.put("province", "" + provinceId);
		map.put("city", "" + cityId);
		map.put("district", "" + districtId);

		RetrofitMy.getInstance().putAddressEdit(map, new MyObserver<BaseResponse>() {
			@Override
			protected void onSuccess(BaseResponse<BaseResponse> t) {
				ToastUtil.showToast(R.string.tips_ok_save);
				finish();
			}

			@Override
			protected void onFailure(BaseResponse t) {
				// Failure goes to MyObserver's own handling, and the form stays open.
				super.onFailure(t);
			}
		});
	}

	@Override
	public void onAddrId(int province, int city, int district) {
		provinceId = province;
		cityId = city;
		districtId = district;
	}

	@Override
	public void onAddrString(String address, String detail) {
		// Shows the chosen area and keeps the detail for the next save.
		binding.areaText.setText(address);
		detailAddress = detail;
	}
}
