/*
 * Profile-editing screen that loads the stored user record, shows it through the view model's
 * fields, and sends every edit out as a keyed viewModel.networkRequest call. The view model drives
 * the screen by flipping observable flags; each callback here acts on a true value and then sets
 * the flag back to false, so the next set(true) notifies again. Photo choices come back through
 * onActivityResult under request codes 1003 (portrait) and 1004 (album). The region picker exists
 * only after updateView reports that province data is ready.
 */
package com.prisania.tutorunion.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.Observable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.prisania.lib_core.base.BaseActivity;
import com.prisania.lib_core.http.RetrofitClient;
import com.prisania.lib_core.utils.MaterialDialogUtils;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.adapter.AlbumGridViewAdapter;
import com.prisania.tutorunion.databinding.ActivityPerfectInformationBinding;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.entity.bean.ProvinceAreaBean;
import com.prisania.tutorunion.ui.vm.UserViewModel;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class PerfectInformationActivity extends BaseActivity<ActivityPerfectInformationBinding, UserViewModel>
		implements View.OnClickListener {
	/**
	 * Index 0 holds "男" and index 1 "女"; the sex dialog and showUserInfo both rely on this order.
	 */
	private List<String> sexList = new ArrayList<>();
	/**
	 * The adapter holds this same list, so it is refreshed in place with clear and addAll, never
	 * reassigned.
	 */
	private List<String> albumList = new ArrayList<>();
	/**
	 * Built once and reused, so the preselected index is worked out only on the first display.
	 */
	private MaterialDialog dialog;
	/**
	 * Stays null until initPickerView runs with province data; onClick checks for that.
	 */
	private OptionsPickerView pvOptions;// 地址选择器
	private List<ProvinceAreaBean> options1Items = new ArrayList<>();//省级数据
	/**
	 * Runs parallel to options1Items: entry i holds the cities of province i, so options2 indexes
	 * into options2Items.get(options1).
	 */
	private ArrayList<ArrayList<ProvinceAreaBean>> options2Items = new ArrayList<>();// 市级数据
	private AlbumGridViewAdapter mAlbumAdapter;

	@Override
	public int initContentView(Bundle savedInstanceState) {
		return R.layout.activity_perfect_information;
	}

	@Override
	public void initData() {
		super.initData();
		sexList.add("男");
		sexList.add("女");
		binding.activityPerfectInformationLinearArea.setOnClickListener(this);
		initAlbumGridView();
	}

	@Override
	public int initVariableId() {
		return 1;
	}

	@Override
	public UserViewModel initViewModel() {
		return new UserViewModel(this);
	}

	@Override
	public void initViewObservable() {
		//设置-城市选择器数据準备完畢
		viewModel.updateView.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
			@Override
			public void onPropertyChanged(Observable sender, int propertyId) {
				// Resetting to false is what lets the view model fire this again, since a set to
				// an unchanged value does not notify.
				if (viewModel.updateView.get()) {
					initPickerView();//初始化地区选择器
					viewModel.updateView.set(false);
				}
			}
		});
		viewModel.uc.showSexChooseObservable.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
			@Override
			public void onPropertyChanged(Observable sender, int propertyId) {
				if (viewModel.uc.showSexChooseObservable.get()) {
					if (dialog != null) {
						dialog.show();
					} else {
						// U_sex "1" gives index 0, any other non-empty value gives 1, and an empty
						// value keeps 0.
						int selectedIndex = 0;
						if (!TextUtils.isEmpty(viewModel.userEntity.get().getU_sex())) {
							if (viewModel.userEntity.get().getU_sex().equals("1")) {
								selectedIndex = 0;
							} else {
								selectedIndex = 1;
							}
						}
						MaterialDialog.Builder builder = MaterialDialogUtils.showSingleListDialog(PerfectInformationActivity.this, "性别", sexList);
						builder.itemsCallbackSingleChoice(selectedIndex, new MaterialDialog.ListCallbackSingleChoice() {
							@Override
							public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
								// Sends the chosen label text, not a code.
								viewModel.networkRequest("NETWORK_REQUEST_CHANGE_SEX", sexList.get(which));
								// The cancel listener below does the same reset, so a dismissed
								// dialog can be requested again.
								viewModel.uc.showSexChooseObservable.set(false);
								return true;
							}
						});
						builder.cancelListener(new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								viewModel.uc.showSexChooseObservable.set(false);
							}
						});
						dialog = builder.show();
					}
				}
			}
		});
		viewModel.showPhotoChooseObservable.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
			@Override
			public void onPropertyChanged(Observable sender, int propertyId) {
				// "PORTRAIT" maps to 1003 and "ALBUM" to 1004, and onActivityResult turns these
				// codes into the matching upload requests.
				switch ((String) viewModel.showPhotoChooseObservable.get()) {
					case "PORTRAIT":
						showPhotoDialog(1003);
						break;
					case "ALBUM":
						showPhotoDialog(1004);
						break;
					default:
						break;
				}
			}
		});
		viewModel.portrait.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
			@Override
			public void onPropertyChanged(Observable sender, int propertyId) {
				// portrait holds a relative path that is appended to RetrofitClient.imagesUrl; the
				// load also runs when showUserInfo sets it from the database.
				Picasso.with(PerfectInformationActivity.this).load(RetrofitClient.imagesUrl + (String) viewModel.portrait.get()).
						noFade().into(binding.activityPerfectInformationIvPortrait);
			}
		});
		viewModel.notifyAlbum.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
			@Override
			public void onPropertyChanged(Observable sender, int propertyId) {
				if (viewModel.notifyAlbum.get()) {
					// A null or empty list shows the add-picture button instead of the grid.
					if (viewModel.albumList.get() == null || viewModel.albumList.get().size()  <= 0) {
						binding.activityPerfectInformationIvAddPic.setVisibility(View.VISIBLE);
						binding.activityPerfectInformationSgvAlbum.setVisibility(View.GONE);
					} else {
						binding.activityPerfectInformationIvAddPic.setVisibility(View.GONE);
						binding.activityPerfectInformationSgvAlbum.setVisibility(View.VISIBLE);
						// Copies the view model's list into the adapter's own list before
						// notifying.
						albumList.clear();
						albumList.addAll(viewModel.albumList.get());
						mAlbumAdapter.notifyDataSetChanged();
					}
					viewModel.notifyAlbum.set(false);
				}
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		//从本地数据库中加载用户个人信息数据
		loadUserInfo();
		//然后页面中现实用户信息
		showUserInfo();
		// Picker dismissal and album item clicks clear this flag, so the resume that follows them
		// skips the server fetch.
		if (viewModel.refreshCurrentActivity.get()) {
			viewModel.networkRequest("NETWORK_REQUEST_GET_USER_INFO");
		}
	}

	/**
	 * 初始化地区选择器
	 */
	private void initPickerView() {
		// With no province data this does nothing, and pvOptions stays null.
		if (viewModel.province.get() != null) {
			options1Items = viewModel.province.get(); //省级数据
			for (int i = 0; i < viewModel.province.get().size(); i++) {
				ArrayList<ProvinceAreaBean> areaList = new ArrayList<>();//该省的市区数据列表
				// Copies each province's city items into a fresh ArrayList, the form setPicker
				// needs.
				for (int c = 0; c < viewModel.province.get().get(i).getItem().size(); c++) {//循环城市数量
					ProvinceAreaBean CityName = viewModel.province.get().get(i).getItem().get(c); //添加该省所在的城市数据
					areaList.add(CityName);
				}
				options2Items.add(areaList);//三级地区暂时忽略不处理
			}
			pvOptions = new OptionsPickerBuilder(PerfectInformationActivity.this, new OnOptionsSelectListener() {
				@Override
				public void onOptionsSelect(int options1, int options2, int options3, View v) {
					// Province "A" with city "B" gives "A B"; a province with no cities gives "A "
					// with a trailing space.
					String area = "";
					if (options1Items.get(options1) != null) {
						area += options1Items.get(options1).getP_name() + " ";
						if (options2Items.get(options1) != null && options2Items.get(options1).size() > 0)
							area += options2Items.get(options1).get(options2).getP_name();
					}
					viewModel.area.set(area);
				}
			}).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
				@Override
				public void customLayout(View v) {
					((TextView) v.findViewById(R.id.pickerview_custom_options_tv_title)).setText("选择地区");
					v.findViewById(R.id.pickerview_custom_options_tv_ok).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							pvOptions.returnData();
							pvOptions.dismiss();
						}
					});
					v.findViewById(R.id.pickerview_custom_options_iv_close).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							pvOptions.dismiss();
						}
					});
				}
			}).build();
			pvOptions.setOnDismissListener(new OnDismissListener() {
				@Override
				public void onDismiss(Object o) {
					// Both buttons end here, so after either one the current area, if non-empty,
					// is sent, even when it was not changed.
					viewModel.refreshCurrentActivity.set(false);
					if (!TextUtils.isEmpty(viewModel.area.get())) {
						viewModel.networkRequest("NETWORK_REQUEST_CHANGE_ADDRESS", viewModel.area.get());
					}
				}
			});
			pvOptions.setPicker(options1Items, options2Items);
		}
	}

	private void loadUserInfo() {
		// Replaces userEntity on each call; showUserInfo handles a null result.
		viewModel.userEntity.set(DBCipherManager.getInstance(PerfectInformationActivity.this).queryUserData("", ""));
	}

	private void showUserInfo() {
		// Only non-empty stored fields overwrite the view model, so empty ones keep whatever was
		// shown before.
		if (viewModel.userEntity.get() != null) {
			if (!TextUtils.isEmpty(viewModel.userEntity.get().getU_nickname()))
				viewModel.nickname.set(viewModel.userEntity.get().getU_nickname());
			if (!TextUtils.isEmpty(viewModel.userEntity.get().getU_description()))
				viewModel.description.set(viewModel.userEntity.get().getU_description());
			if (!TextUtils.isEmpty(viewModel.userEntity.get().getU_sex()))
				viewModel.sex.set(viewModel.userEntity.get().getU_sex().equals("1") ? "男" : "女");
			if (!TextUtils.isEmpty(viewModel.userEntity.get().getU_portrait()))
				viewModel.portrait.set(viewModel.userEntity.get().getU_portrait());
			if (!TextUtils.isEmpty(viewModel.userEntity.get().getU_address()))
				viewModel.area.set(viewModel.userEntity.get().getU_address());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results and results without data are ignored; otherwise the "image" extra is
		// forwarded.
		if (resultCode == Activity.RESULT_OK && data != null) {
			switch (requestCode) {
				case 1003:
					viewModel.networkRequest("NETWORK_REQUEST_PORTRAIT", data.getStringExtra("image"));
					break;
				case 1004://相册
					viewModel.networkRequest("NETWORK_REQUEST_ALBUM", data.getStringExtra("image"));
					break;
				default:
					break;
			}
		}
	}

	private void initAlbumGridView() {
		// The adapter shares albumList, which the notifyAlbum callback refreshes.
		mAlbumAdapter = new AlbumGridViewAdapter(getApplicationContext(), albumList);
		binding.activityPerfectInformationSgvAlbum.setAdapter(mAlbumAdapter);
		binding.activityPerfectInformationSgvAlbum.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Tapping a photo records its position and opens the album chooser, so the
				// returned image goes out as NETWORK_REQUEST_ALBUM. Clearing the flag keeps the
				// following onResume from fetching the user info again.
				viewModel.refreshCurrentActivity.set(false);
				viewModel.albumPosition.set(position);
				showPhotoDialog(1004);
			}
		});
		binding.activityPerfectInformationSgvAlbum.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// The position is checked against the view model's list, and empty entries are
				// skipped.
				if (viewModel.albumList.get() != null && viewModel.albumList.get().size() > position) {
					viewModel.albumPosition.set(position);
					if (!TextUtils.isEmpty(viewModel.albumList.get().get(position))) {
						deleteAlbum(viewModel.albumList.get().get(position));
					}
				}
				// Returning true consumes the long press, so the item click listener does not also
				// fire.
				return true;
			}
		});
	}

	private void deleteAlbum(final String url) {
		// The delete request is sent only on the positive button; cancel does nothing.
		MaterialDialog dialog = new MaterialDialog.Builder(this).content("确定删除相片").positiveText("确定")
				.negativeText(android.R.string.cancel)
				.onPositive(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
						viewModel.networkRequest("NETWORK_REQUEST_DELETE_ALBUM", url);
					}
				}).build();
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.activity_perfect_information_linear_area:
				// Taps arrive before the picker is built are ignored.
				if (pvOptions != null) pvOptions.show();
				break;
			default:
				break;
		}
	}
}
