/*
 * Shows three linked wheels, country, province and city, filled from the country_province_city.xml
 * asset, and returns the chosen names and codes to the caller. initData reads the optional
 * "reginCode" extra, then setUpCountryData parses the XML and fills the country wheel. Next,
 * updateProvices(0) builds the province wheel for the current country, and setUpData builds the
 * city wheel. A country change refills the province wheel and a province change refills the city
 * wheel. City lookups always go through maps keyed by the current province name, and the confirm
 * button packs the selection into the launching intent and finishes.
 */
package com.lorderel.contactsapp.module.common.activity;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.CommonActivity;
import com.lorderel.contactsapp.module.common.model.CityModel;
import com.lorderel.contactsapp.module.common.model.CountryModel;
import com.lorderel.contactsapp.module.common.model.ProvinceModel;
import com.lorderel.contactsapp.module.common.service.XmlParserCountryHandler;
import com.lorderel.contactsapp.module.common.widget.OnWheelChangedListener;
import com.lorderel.contactsapp.module.common.widget.WheelView;
import com.lorderel.contactsapp.module.common.widget.adapters.ArrayWheelAdapter;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class ReginCountryActivity extends CommonActivity implements
		View.OnClickListener, OnWheelChangedListener {

	private WheelView mViewCountry;
	private WheelView mViewProvince;
	private WheelView mViewCity;
	private Button mBtnConfirm;

	/**
	 * 所有国家
	 */
	protected String[] mCountryDatas;
	/**
	 * 所有国家的代码,下标与mCountryDatas一致
	 */
	protected String[] mCountryCode;
	/**
	 * 当前国家
	 */
	protected String mCurrentCountryName;
	/**
	 * 当前国家code
	 */
	protected String mCurrentCountryCode;


	/**
	 * Country name maps to its province names, and country code maps to its province codes.
	 * updateProvices reads the first by name and the second by code, so both keys must come from
	 * the same country.
	 */
	protected Map<String, String[]> mProviceDatasMap = new HashMap<String, String[]>();
	protected Map<String, String[]> mProviceCodeMap = new HashMap<String, String[]>();
	/**
	 * key - 省 value - 市
	 */
	protected Map<String, String[]> mCitisDatasMap = new HashMap<String, String[]>();
	/**
	 * key - 省 values - 市的代码
	 */
	protected Map<String, String[]> mCitisCodeMap = new HashMap<String, String[]>();

	/**
	 * 国家对应的代码
	 */
	protected Map<String, String> mCountrycodeDatasMap = new HashMap<String, String>();

	/**
	 * 省对应的代码
	 */
	protected Map<String, String> mProvicecodeDatasMap = new HashMap<String, String>();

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
	 * 所有省
	 */
	protected String[] mProvinceDatas;

	/**
	 * 所有省的代码,下标与mProvinceDatas一致
	 */
	protected String[] mProvinceCode;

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
	 * 传过来的地区对应的国家、省、市下标
	 */
	protected int mCountry = 0;
	protected int mProvice = 0;
	/**
	 * These stay 0 unless a city code matches reginCode. Only the province and city indexes are
	 * set from it; mCountry keeps 0, so the preselection applies within the first country shown.
	 */
	protected int  mCity = 0 ;

	/**
	 * Flattens the parsed country list into country arrays plus per-country province maps and
	 * per-province city maps. The first country, its first province and that province's first city
	 * become the default selection.
	 */
	protected void initProvinceDatas() {
		AssetManager asset = getAssets();
		try {
			InputStream input = asset.open("country_province_city.xml");
			// 创建一个解析xml的工厂对象
			SAXParserFactory spf = SAXParserFactory.newInstance();
			// 解析xml
			SAXParser parser = spf.newSAXParser();
			XmlParserCountryHandler handler = new XmlParserCountryHandler();
			parser.parse(input, handler);
			input.close();
			// 获取解析出来的数据
			List<CountryModel> countryList = handler.getCountryList();

			// Holds the first country's provinces only; it sizes the first mProvinceDatas and
			// mProvinceCode arrays, which are replaced for each country inside the loop.
			List<ProvinceModel> provinceList = null;
			// 初始化默认选中的国家、省、市
			if (countryList!= null && !countryList.isEmpty()) {   // 国家
				mCurrentCountryName = countryList.get(0).getName();
				mCurrentCountryCode = countryList.get(0).getCode();
				provinceList = countryList.get(0).getProvinceList();  // 省
        if(provinceList!= null && !provinceList.isEmpty()){
					mCurrentProviceName = provinceList.get(0).getName();
					mCurrentProviceCode = provinceList.get(0).getCode();
          List<CityModel> cityList = provinceList.get(0).getCityList(); //市
					if (cityList!= null && !cityList.isEmpty()) {
						mCurrentCityName = cityList.get(0).getName();
						mCurrentCityCode = cityList.get(0).getCode();
					}
				}
			}
			mCountryDatas = new String[countryList.size()];    //国家
			mCountryCode = new String[countryList.size()];
			mProvinceDatas = new String[provinceList.size()];    //省
			mProvinceCode = new String[provinceList.size()];
			for (int i=0; i< countryList.size(); i++) {
				// 遍历所有国家的数据
				mCountryDatas[i] = countryList.get(i).getName();
				mCountryCode[i] = countryList.get(i).getCode();
				List<ProvinceModel> provinceListt = countryList.get(i).getProvinceList();  //省
				// Each country gets new arrays, stored in mProviceDatasMap and mProviceCodeMap.
				// After the loop the fields hold the last country's provinces until updateProvices
				// points them at the current country's.
				mProvinceDatas = new String[provinceListt.size()];
				mProvinceCode = new String[provinceListt.size()];

				ProvinceModel[] provinceModel = new ProvinceModel[provinceListt.size()];
        mCountrycodeDatasMap.put(countryList.get(i).getName(),countryList.get(i).getCode());
				if (i < provinceListt.size()) {
					ProvinceModel provinceModell =  new ProvinceModel(provinceListt.get(i).getName() ,provinceListt.get(i).getCode(),provinceListt.get(i).getCityList());
					provinceModel[i]= provinceModell;
				}
				for (int j=0; j < provinceListt.size(); j++) {
					// 遍历省的数据
					mProvinceDatas[j] = provinceListt.get(j).getName();
					mProvinceCode[j] = provinceListt.get(j).getCode();
					List<CityModel> cityList = provinceListt.get(j).getCityList();  //市
					String[] cityNames = new String[cityList.size()];
					String[] cityCode = new String[cityList.size()];
					CityModel[] cityModel = new CityModel[cityList.size()];
					// Keyed by province name across all countries, so a name repeated in two
					// countries keeps the later code. updateProvices reads the selected province's
					// code from here.
					mProvicecodeDatasMap.put(provinceListt.get(j).getName(),provinceListt.get(j).getCode());
					for (int k=0; k < cityList.size(); k++) {
						// 遍历省下面的所有市的数据
						CityModel cityModell =  new CityModel( cityList.get(k).getName() ,cityList.get(k).getCode());
						mCitycodeDatasMap.put(cityList.get(k).getName(),cityList.get(k).getCode());
						cityModel[k]= cityModell;
						cityNames[k] = cityModell.getName();
						cityCode[k] = cityModell.getCode();
						// reginCode counts only when it is non-null, non-empty and not "null"
						// after trimming. The last matching city across all countries sets
						// mProvice = j and mCity = k, each an index within its own country and
						// province.
						if(reginCode!=null && !"".equals(reginCode) && !"null".equals(reginCode.trim())){
							if(reginCode.equals(cityModell.getCode())){
								mProvice = j;
								mCity = k;
							}
						}
					}
					// 省-市的数据，保存到mCitisDatasMap
					mCitisDatasMap.put(mProvinceDatas[j], cityNames);
					// Province names key the city maps across all countries, so equal province
					// names in different countries share the entry parsed last.
					mCitisCodeMap.put(mProvinceDatas[j], cityCode);
				}
				mProviceDatasMap.put(mCountryDatas[i], mProvinceDatas);
				mProviceCodeMap.put(mCountryCode[i], mProvinceCode);
			}
		} catch (Throwable e) {
			// Failures are only printed; the fields keep whatever was filled before the failure.
			e.printStackTrace();
		}
	}

	@Override
	protected void initData() {
		// Null when the extra is absent, in which case no preselection happens.
		reginCode = getIntent().getStringExtra("reginCode");
		setUpViews();
		setUpListener();
		setUpCountryData();
		setFillWidth();
	}

	@Override
	protected void initView() {

	}

	private void setUpViews() {
		mViewCountry = (WheelView) findViewById(R.id.id_country);
		mViewProvince = (WheelView) findViewById(R.id.id_province);
		mViewCity = (WheelView) findViewById(R.id.id_city);
		mBtnConfirm = (Button) findViewById(R.id.btn_confirm);
	}

	private void setUpListener() {
		// 添加change事件
		mViewCountry.addChangingListener(this);
		// 添加change事件
		mViewProvince.addChangingListener(this);
		// 添加change事件
		mViewCity.addChangingListener(this);
		// 添加onclick事件
		mBtnConfirm.setOnClickListener(this);
	}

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
		this.finish();
		return true;
	}

  @Override
  protected int getLayoutId() {
    return R.layout.activity_time_select_country_menu;
  }

  @Override
  protected boolean isBindEventBusHere() {
    return false;
  }

	/**
	 * Fills the country wheel with seven visible rows, then rebuilds the province and city wheels
	 * through setUpData.
	 */
	private void setCountryData() {   //国家
		mViewCountry.setViewAdapter(new ArrayWheelAdapter<String>(this,
				mCountryDatas));
		mViewCountry.setVisibleItems(7);
		setUpData();
	}

	/**
	 * Relies on mProvinceDatas already holding the current country's provinces, which
	 * updateProvices sets. It then moves to mProvice and builds the city wheel with key 0.
	 */
	private void setUpData() {    //省
		mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(this, mProvinceDatas));
		mViewProvince.setCurrentItem(mProvice);
		updateCities(0);
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// A country change resets the province wheel to its first entry, then takes the country at
		// newValue. A province change resets the city wheel and takes the province at newValue
		// from the current country's arrays. A city change reads from the maps of
		// mCurrentProviceName.
		if (wheel == mViewCountry) {
			updateProvices(1);
			mCurrentCountryName = mCountryDatas[newValue];
			mCurrentCountryCode = mCountryCode[newValue];
		}else if(wheel == mViewProvince) {
			updateCities(1);
			mCurrentProviceName = mProvinceDatas[newValue];
			mCurrentProviceCode = mProvinceCode[newValue];
		}else if (wheel == mViewCity) {
			mCurrentCityName = mCitisDatasMap.get(mCurrentProviceName)[newValue];
			mCurrentCityCode = mCitisCodeMap.get(mCurrentProviceName)[newValue];
		}
	}

	/**
	 * Order matters: the data is parsed first, then the country wheel is moved to mCountry.
	 * updateProvices(0) must run before setUpData so that mProvinceDatas matches that country
	 * rather than the last one parsed.
	 */
	private void setUpCountryData() {
		initProvinceDatas();
		mViewCountry.setViewAdapter(new ArrayWheelAdapter<String>(this, mCountryDatas));
		// 设置可见条目数量
		mViewCountry.setVisibleItems(5);
		mViewProvince.setVisibleItems(5);
		mViewCity.setVisibleItems(5);
		mViewCountry.setCurrentItem(mCountry);
		updateProvices(0);
		setUpData();
	}

	/**
	 * 根据当前的国家，更新省WheelView的信息
	 */
	private void updateProvices(int key) {   //省
		// Repoints mProvinceDatas and mProvinceCode at the current country's arrays, so later
		// province indexes refer to that country. A country with no entry shows one blank
		// province.
		int pCurrent = mViewCountry.getCurrentItem();
		mCurrentCountryName = mCountryDatas[pCurrent];
	System.out.println(mCurrentCountryName);
		String[] provices = mProviceDatasMap.get(mCurrentCountryName);     //省
		if (provices == null) {
			provices = new String[] { "" };
		}
		mProvinceDatas = provices;
		mProvinceCode = mProviceCodeMap.get(mCountryCode[pCurrent]);
		mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(this, provices));
		// Key 0 positions on mProvice; with 2 it selects provices[2] and looks up its code by
		// name, leaving mCurrentProviceName unchanged. Key 1 takes the first province's name and
		// code.
		if(key==0){   // 0 选中传入地区对应的省
			mViewProvince.setCurrentItem(mProvice);
			mCurrentProviceCode = mProvicecodeDatasMap.get(provices[mProvice]);
		}else{   //1 固定赋值 为 0

			mViewProvince.setCurrentItem(0);
			mCurrentProviceCode = mProvicecodeDatasMap.get(provices[0]);
			mCurrentProviceName = provices[0];
		}
	}

	/**
	 * 根据当前的省，更新市WheelView的信息
	 */
	private void updateCities(int key) {   //市
		// Indexes mProvinceDatas, which updateProvices keeps set to the current country's
		// provinces. A province with no mapped cities shows one blank item and leaves a null city
		// code.
		int pCurrent = mViewProvince.getCurrentItem();  //省的下标
		mCurrentProviceName = mProvinceDatas[pCurrent];
		System.out.println(mCurrentProviceName);
		String[] cities = mCitisDatasMap.get(mCurrentProviceName);
		String[] cityCodes = mCitisCodeMap.get(mCurrentProviceName);
		if (cities == null) {
			cities = new String[] { "" };
		}
		mViewCity.setViewAdapter(new ArrayWheelAdapter<String>(this, cities));
		// Key 0 positions on mCity and sets only the code; key 1 takes the first city's name and
		// code.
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
				// Reuses the launching intent, so its original extras go back too. "name" joins
				// country, province and city with single spaces, and the result code is 0.
				Intent intent = getIntent();
				Bundle data = new Bundle();
				data.putString("name", mCurrentCountryName+" "+mCurrentProviceName+" "+mCurrentCityName);
				data.putString("mCurrentCountryName", mCurrentCountryName);
				data.putString("mCurrentCountryCode", mCurrentCountryCode);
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
		// The toast shows province, city and city code but not the country.
		Toast toast = Toast.makeText(this,
				"当前选中:" + mCurrentProviceName + "," + mCurrentCityName
						+ "," + mCurrentCityCode, Toast.LENGTH_SHORT);
		toast.show();
		VdsAgent.showToast(toast);
	}
}
