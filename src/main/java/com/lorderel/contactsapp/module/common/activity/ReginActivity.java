/*
 * Shows a bottom panel with two linked wheels, province and city, filled from the
 * province_data.xml asset, and returns the chosen names and codes to the caller. initData reads
 * the optional "reginCode" extra, binds the views and listeners, then setUpData parses the XML
 * into parallel arrays and maps keyed by province name. It also preselects the province and city
 * whose city code equals reginCode. Turning the province wheel rebuilds the city wheel through
 * updateCities, and turning the city wheel reads the city from the maps keyed by
 * mCurrentProviceName. The confirm button packs the current selection into the launching intent
 * and finishes.
 */
package com.lorderel.contactsapp.module.common.activity;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.CommonActivity;
import com.lorderel.contactsapp.module.common.model.CityModel;
import com.lorderel.contactsapp.module.common.model.ProvinceModel;
import com.lorderel.contactsapp.module.common.service.XmlParserHandler;
import com.lorderel.contactsapp.module.common.widget.OnWheelChangedListener;
import com.lorderel.contactsapp.module.common.widget.WheelView;
import com.lorderel.contactsapp.module.common.widget.adapters.ArrayWheelAdapter;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class ReginActivity extends CommonActivity
		implements View.OnClickListener, OnWheelChangedListener {

	private WheelView mViewProvince;
	private WheelView mViewCity;
	private Button mBtnConfirm;

	/**
	 * 所有省
	 */
	protected String[] mProvinceDatas;
	/**
	 * 所有省的代码,下标与mProvinceDatas一致
	 */
	protected String[] mProvinceCode;

	/**
	 * key - 省 value - 市
	 */
	protected Map<String, String[]> mCitisDatasMap = new HashMap<String, String[]>();
	/**
	 * key - 省 values - 市的代码
	 */
	protected Map<String, String[]> mCitisCodeMap = new HashMap<String, String[]>();
	/**
	 * 市的代码
	 */
	protected Map<String, String> mCitycodeDatasMap = new HashMap<String, String>();

	/**
	 * 当前省的名称
	 */
	protected String mCurrentProviceName;
	/**
	 * 当前市的名称
	 */
	protected String mCurrentCityName;

	/**
	 * 当前省份code
	 */
	protected String mCurrentProviceCode;
	/**
	 * 当前市code
	 */
	protected String mCurrentCityCode;

	/**
	 * 传过来的省市code
	 */
	protected  String reginCode;

  /**
	 * 传过来的地区对应的省、市下标
	 */
	protected int mProvice = 0;
	/**
	 * Both indexes stay 0 unless initProvinceDatas finds a city whose code equals reginCode;
	 * setUpData and updateCities(0) move the wheels to them.
	 */
	protected int  mCity = 0 ;

	/**
	 * Flattens the parsed province list so that mProvinceDatas and mProvinceCode share one index
	 * per province. mCitisDatasMap and mCitisCodeMap hold each province's city names and codes in
	 * the same order. The first province and its first city become the default current selection.
	 */
	protected void initProvinceDatas() {
		AssetManager asset = getAssets();
		try {
			InputStream input = asset.open("province_data.xml");
			// 创建一个解析xml的工厂对象
			SAXParserFactory spf = SAXParserFactory.newInstance();
			// 解析xml
			SAXParser parser = spf.newSAXParser();
			XmlParserHandler handler = new XmlParserHandler();
			parser.parse(input, handler);
			input.close();
			// 获取解析出来的数据
			List<ProvinceModel> provinceList = handler.getDataList();
			// 初始化默认选中的省、市
			if (provinceList!= null && !provinceList.isEmpty()) {
				mCurrentProviceName = provinceList.get(0).getName();
				mCurrentProviceCode = provinceList.get(0).getCode();
				List<CityModel> cityList = provinceList.get(0).getCityList();
				if (cityList!= null && !cityList.isEmpty()) {
					mCurrentCityName = cityList.get(0).getName();
					mCurrentCityCode = cityList.get(0).getCode();
				}
			}
			mProvinceDatas = new String[provinceList.size()];
			mProvinceCode = new String[provinceList.size()];
			for (int i=0; i< provinceList.size(); i++) {
				// 遍历所有省的数据
				mProvinceDatas[i] = provinceList.get(i).getName();
				mProvinceCode[i] = provinceList.get(i).getCode();
				List<CityModel> cityList = provinceList.get(i).getCityList();
				String[] cityNames = new String[cityList.size()];
				String[] cityCode = new String[cityList.size()];
				CityModel[] cityModel = new CityModel[cityList.size()];
				for (int j=0; j < cityList.size(); j++) {
					// 遍历省下面的所有市的数据
					CityModel cityModell =  new CityModel( cityList.get(j).getName() ,cityList.get(j).getCode());
					// Keyed by city name alone, so a name that appears under two provinces keeps
					// the code of the one parsed last.
					mCitycodeDatasMap.put(cityList.get(j).getName(),cityList.get(j).getCode());
					cityModel[j]= cityModell;
					cityNames[j] = cityModell.getName();
					cityCode[j] = cityModell.getCode();
					// reginCode counts only when it is non-null, non-empty and not the text "null"
					// after trimming. The scan does not stop on a match, so the last matching city
					// wins; a match at province 2, city 3 leaves mProvice = 2 and mCity = 3.
					if(reginCode!=null && !"".equals(reginCode) && !"null".equals(reginCode.trim())){
						if(reginCode.equals(cityModell.getCode())){
							mProvice = i;
							mCity = j;
						}
					}
				}
				// 省-市的数据，保存到mCitisDatasMap
				mCitisDatasMap.put(mProvinceDatas[i], cityNames);
				// Province names are the keys, so two provinces with the same name share whichever
				// entry was written last.
				mCitisCodeMap.put(mProvinceDatas[i], cityCode);
			}

		} catch (Throwable e) {
			// Any failure while opening, parsing or flattening is only printed; the arrays and
			// maps keep whatever was filled before it.
			e.printStackTrace();
		}
	}

	@Override
	protected void initData() {
		// Null when the extra is absent, in which case no preselection happens.
		reginCode = getIntent().getStringExtra("reginCode");
		// Views must be found before listeners are attached and before setUpData fills the wheels.
		setUpViews();
		setUpListener();
		setUpData();
		setFillWidth();
	}

	@Override
	protected void initView() {
    windowColor();
	}


  /**
   * Turns the window into a full-width, content-height panel pinned to the bottom that closes on
   * an outside touch, and hides the navigation bar.
   */
  public void windowColor() {
    final Window window = getWindow();
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    getWindow().setGravity(Gravity.BOTTOM);
    WindowManager.LayoutParams lp = getWindow().getAttributes();
    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
    getWindow().setAttributes(lp);

    setFinishOnTouchOutside(true);
    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    // 系统栏重新出现时再次隐藏
    getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
      @Override
      public void onSystemUiVisibilityChange(int visibility) {
        // On KITKAT and later the immersive-sticky flag keeps the bars hidden until swiped in.
        // Earlier versions get the same hide and layout flags without it, plus low-profile.
        int uiOptions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ?
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION : View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LOW_PROFILE;
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
      }
    });
  }



	private void setUpViews() {
		mViewProvince = (WheelView) findViewById(R.id.id_province);
		mViewCity = (WheelView) findViewById(R.id.id_city);
		mBtnConfirm = (Button) findViewById(R.id.btn_confirm);
	}

	private void setUpListener() {
		// 添加change事件
		mViewProvince.addChangingListener(this);
		// 添加change事件
		mViewCity.addChangingListener(this);
		// 添加onclick事件
		mBtnConfirm.setOnClickListener(this);
	}

	/**
	 * Replaces the MATCH_PARENT width from windowColor with the default display's width in pixels.
	 */
	private  void setFillWidth(){
		Display display = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams lp = getWindow().getAttributes();

		lp.width =   display.getWidth();    //设置宽度
		getWindow().setAttributes(lp);
	}

	/**
	 * touch返回事件
	 * */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch that reaches the activity itself, because no child view consumed it, closes
		// the picker without setting result data.
		this.finish();
		return true;
	}


  @Override
  protected int getLayoutId() {
    return R.layout.activity_time_select_bottom_menu;
  }

  @Override
  protected boolean isBindEventBusHere() {
    return false;
  }






	/**
	 * initProvinceDatas must run first, since the adapter, mProvice and mCity all come from it.
	 */
	private void setUpData() {
		initProvinceDatas();
		mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(this, mProvinceDatas));
		// 设置可见条目数量
		mViewProvince.setVisibleItems(7);
		mViewCity.setVisibleItems(7);
		mViewProvince.setCurrentItem(mProvice);
		// Runs after the province wheel is positioned, so the city list belongs to that province.
		// Key 0 then moves the city wheel to mCity instead of the first city.
		updateCities(0);
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// A province change resets the city wheel to its first city, then takes the province name
		// and code at newValue. A city change reads the name and code at newValue from the arrays
		// of mCurrentProviceName.
		if (wheel == mViewProvince) {
			updateCities(1);
			mCurrentProviceName = mProvinceDatas[newValue];
			mCurrentProviceCode = mProvinceCode[newValue];
		} else if (wheel == mViewCity) {
			mCurrentCityName = mCitisDatasMap.get(mCurrentProviceName)[newValue];
			mCurrentCityCode = mCitisCodeMap.get(mCurrentProviceName)[newValue];
		}
	}

	/**
	 * 根据当前的省，更新市WheelView的信息
	 */
	private void updateCities(int key) {
		// Uses the province wheel's current item. A province with no entry in mCitisDatasMap shows
		// one blank item and leaves a null city code.
		int pCurrent = mViewProvince.getCurrentItem();
		mCurrentProviceName = mProvinceDatas[pCurrent];
		String[] cities = mCitisDatasMap.get(mCurrentProviceName);
		String[] cityCodes = mCitisCodeMap.get(mCurrentProviceName);
		if (cities == null) {
			cities = new String[] { "" };
		}
		mViewCity.setViewAdapter(new ArrayWheelAdapter<String>(this, cities));
		// Key 0 positions on mCity and sets only the code, so mCurrentCityName keeps its previous
		// value. Key 1 takes the first city; for cities {A, B} it sets mCurrentCityName to "A".
		if(key==0){   // 0 选中传入地区对应的市
			mViewCity.setCurrentItem(mCity);
			mCurrentCityCode = cityCodes == null ? null : cityCodes[mCity];
		}else{   //1 固定赋值 为 0

			mViewCity.setCurrentItem(0);
			mCurrentCityCode = cityCodes == null ? null : cityCodes[0];
			mCurrentCityName = cities[0];
		}
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		switch (v.getId()){
			case R.id.btn_confirm:
				// Reuses the launching intent, so extras it arrived with, such as reginCode, go
				// back with the new ones. "name" joins province and city with one space, and the
				// result code is 0.
				Intent intent = getIntent();
				Bundle data = new Bundle();
				data.putString("name", mCurrentProviceName+" "+mCurrentCityName);
				data.putString("mCurrentProviceName", mCurrentProviceName);
				data.putString("mCurrentCityName", mCurrentCityName);
				data.putString("currentprovicecode",mCurrentProviceCode);
				data.putString("currentcitycode",mCurrentCityCode);
				intent.putExtras(data);
				setResult(0, intent);
				finish();
				break;
		}
	}

	/**
	 * 显示地区数据*/

	private void showSelectedResult() {
		// Shows the current province, city and city code in a short toast, then passes the toast
		// to VdsAgent.showToast.
		Toast toast = Toast.makeText(this,
				"当前选中:" + mCurrentProviceName + "," + mCurrentCityName
						+ "," + mCurrentCityCode, Toast.LENGTH_SHORT);
		toast.show();
		VdsAgent.showToast(toast);
	}
}
