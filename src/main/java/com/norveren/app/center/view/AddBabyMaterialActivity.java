/*
 * Collects a new child's profile: name, grade, city and area, plus which parent is filling it in
 * and the child's sex, then submits it through GradeCityPresenter. The grade, city and area lists
 * load on first tap, and the presenter's RegionCallback methods store each list and open a shared
 * picker popup. Choosing a city clears the area and its cached list, so areas are always picked
 * from the current city's list. Next validates all fields, sends a parameter map, and when
 * onProfileSaved arrives, raises the user's child count and moves on to hobby selection.
 */
package com.norveren.app.center.view;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norveren.app.MainActivity;
import com.norveren.app.R;
import com.norveren.app.UserSession;
import com.norveren.app.center.adapter.AddBaseAdapter;
import com.norveren.app.center.adapter.AreaAdapter;
import com.norveren.app.center.adapter.CityAdapter;
import com.norveren.app.center.adapter.GradeAdapter;
import com.norveren.app.center.callback.RegionCallback;
import com.norveren.app.center.model.AreaBean;
import com.norveren.app.center.model.CityBean;
import com.norveren.app.center.model.GradeBean;
import com.norveren.app.center.model.User;
import com.norveren.app.center.presenter.GradeCityPresenter;
import com.norveren.app.common.base.BaseActivity;
import com.norveren.app.common.util.StringUtils;
import com.norveren.app.common.util.ToastUtils;
import com.norveren.app.personalcenter.contract.DoubleByteTextWatcher;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加宝贝资料
 */
public class AddBabyMaterialActivity extends BaseActivity implements RegionCallback {

    /**
     * Holds the parent choice row; onCreate hides it when the caller already said which parent is
     * signing up.
     */
    @Bind(R.id.llParent)
    LinearLayout llParent;
    /**
     * Current picks. Each stays null until chosen from its popup, and submit refuses to run while
     * any is null. A new city resets area to null.
     */
    AreaBean area;
    CityBean city;
    GradeBean grade;
    /**
     * Cached lists. Null means not loaded yet, so a tap asks the presenter instead of showing a
     * popup. areaList is cleared whenever the city changes.
     */
    List<CityBean> cityList;
    List<AreaBean> areaList;
    List<GradeBean> gradeList;
    @Bind(R.id.rg_parent)
    RadioGroup mRgParent;
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.et_baby_name)
    EditText mEtBabyName;
    @Bind(R.id.tv_grade)
    TextView mTvGrade;
    @Bind(R.id.tv_city)
    TextView mTvCity;
    @Bind(R.id.tv_area)
    TextView mTvArea;
    @Bind(R.id.rb_dad)
    RadioButton mRbDad;
    @Bind(R.id.rb_mom)
    RadioButton mMom;
    @Bind(R.id.rg_baby)
    RadioGroup mRgBaby;
    @Bind(R.id.bt_next)
    Button mBtNext;
    private GradeCityPresenter presenter;
    /**
     * Holds only the latest picker; each selection callback dismisses this one, and showing a new
     * picker replaces it.
     */
    private PopupWindow popupWindow;
    /**
     * These defaults match the buttons checked in onCreate, because those checks run before any
     * change listener is attached.
     */
    int parentType = 2; //2为妈妈 1是爸爸
    int babySex = 1;    //1为男 2为女生

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_material);
        // Views are looked up in the content just set, so binding has to follow setContentView.
        ButterKnife.bind(this);
        mTvTitle.setText("添加资料");
        presenter = new GradeCityPresenter(this);
        // The presenter reports back through this activity's RegionCallback methods
        // (onGradesLoaded, onCitiesLoaded, onAreasLoaded, onProfileSaved).
        presenter.setView(this);
        // When the extra is "妈妈" or "爸爸", the matching button is checked and the row hidden, so
        // the user cannot change it. With any other value or none, mom is preselected and the row
        // stays visible.
        String parent = getIntent().getStringExtra("parent");//妈妈或者爸爸
        if ("妈妈".equals(parent)) {
            mRgParent.check(R.id.rb_mom);
            llParent.setVisibility(View.GONE);
            parentType = 2;
        } else if ("爸爸".equals(parent)) {
            llParent.setVisibility(View.GONE);
            mRgParent.check(R.id.rb_dad);
            parentType = 1;
        } else {
            mRgParent.check(R.id.rb_mom);
            parentType = 2;
        }
        /**
         * 选择爸爸还是妈妈
         */
        mRgParent.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_dad:
                        parentType = 1;
                        break;
                    case R.id.rb_mom:
                        parentType = 2;
                        break;
                }
            }
        });
        // Checked before its listener exists, so babySex keeps its default of 1, which matches
        // this button.
        mRgBaby.check(R.id.rb_boy);
        mRgBaby.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_boy:
                        babySex = 1;
                        break;
                    case R.id.rb_girl:
                        babySex = 2;
                        break;
                }
            }
        });

        /**
         * 过滤表情
         */
        mEtBabyName.addTextChangedListener(new DoubleByteTextWatcher() {
            String previousText = "";

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String currentText = s.toString();
                //判断当前输入内容是否包含表情，如果包含则将其去掉。
                if (!TextUtils.isEmpty(currentText) && StringUtils.containsEmoji(currentText)) {
                    //将已经过滤掉表情的文本重新显示到文本框
                    mEtBabyName.setText(previousText);
                    //设置光标到最后
                    mEtBabyName.setSelection(previousText.length());
                    return;
                }
                //本次修改前的文本内容，用作过滤表情后的文本显示
                previousText = currentText;
            }
        });
    }


    /**
     * Grade and city show a cached list or start a load whose callback opens the popup. Area needs
     * a city first, because its load takes the city id. Back goes to the main screen when the "a"
     * extra is true, otherwise to login, and finishes this screen either way.
     */
    @OnClick({R.id.iv_back, R.id.tv_grade, R.id.tv_city, R.id.tv_area, R.id.bt_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (this.getIntent().getBooleanExtra("a", false)) {
                    openActivity(MainActivity.class);
                } else {
                    openActivity(LoginActivity.class);
                }
                finish();
                break;
            case R.id.tv_grade:
                if (gradeList == null) {  //还没有加载年级
                    presenter.loadGrades();
                } else {
                    showGradePopup(gradeList);
                }
                break;
            case R.id.tv_city:
                if (cityList == null) {
                    presenter.loadCities();
                } else {
                    showCityPopup(cityList);
                }
                break;
            case R.id.tv_area:
                if (city == null) {
                    ToastUtils.showToast("请先选择城市");
                    return;
                } else {
                    if (areaList == null) {
                        presenter.loadAreas(city.id);
                    } else {
                        showAreaPopup(areaList);
                    }
                }

                break;
            case R.id.bt_next:
                // Checks run in order: name, emoji, grade, city, area. The first failure shows a
                // toast and returns, so the user sees one problem at a time. The emoji check
                // repeats on the trimmed name as a second guard after the input watcher.
                String name = mEtBabyName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showToast("请输入孩子名字");
                    return;
                }
                if (StringUtils.containsEmoji(name)) {
                    ToastUtils.showToast("不能输入表情");
                    return;
                }
                if (grade == null) {
                    ToastUtils.showToast("请选择年级");
                    return;
                }
                if (city == null) {
                    ToastUtils.showToast("请选择城市");
                    return;
                }
                if (area == null) {
                    ToastUtils.showToast("请选择地区");
                    return;
                }
                submitBabyInfo();
                break;
        }
    }

    /**
     * 提交孩子资料
     */
    private void submitBabyInfo() {
        // Values are sent as strings. sex is 1 or 2 and parent is 1 (dad) or 2 (mom). Only the
        // area id is sent; the selected city is used only to load areas. grade sends the grade's
        // name, not an id, and a null name would concatenate to the text "null".
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserSession.getInstance().getUserId());
        params.put("stuId", "0");//新增孩子时为零
        params.put("sex", babySex + "");//1为男 2为女生
        params.put("parent", parentType + "");//妈妈或者爸爸
        params.put("grade", grade.GradeName + "");
        params.put("phone", UserSession.getInstance().getUser().phone);//手机号
        params.put("areaId", area.id + "");
        params.put("stuName", mEtBabyName.getText().toString().trim());
        presenter.saveProfile(params);
    }


    /**
     * 显示列表选择弹窗
     */
    public <T> void showPickerPopup(final AddBaseAdapter<T> adapter, final List<T> dataList, T currentItem) {
        View popupView = View.inflate(this, R.layout.pop_add_material, null);
        ListView myListView = (ListView) popupView.findViewById(R.id.lv_add);
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.bindSelected(dataList.get(position));
            }
        });
        adapter.setSelected(currentItem);//设置当前要显示的
        adapter.setItems(dataList);
        myListView.setAdapter(adapter);
        // 创建一个PopuWidow对象
        popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // The activity window is dimmed to half opacity while the popup shows. The same attributes
        // object is restored to full opacity on dismiss, whichever way the popup closes.
        final WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = 0.5f;
        getWindow().setAttributes(attributes);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                attributes.alpha = 1.0f;
                getWindow().setAttributes(attributes);
            }
        });
    }

    @Override
    public void onGradesLoaded(List<GradeBean> gradeList) {
        // The list is cached before the popup opens, so later grade taps reuse it without another
        // load.
        this.gradeList = gradeList;
        showGradePopup(this.gradeList);
    }

    /**
     * 显示年级选择
     */
    private void showGradePopup(List<GradeBean> gradeList) {
        // The adapter receives an untyped object, so it casts back to GradeBean before storing it.
        showPickerPopup(new GradeAdapter() {
            @Override
            public void bindSelected(Object seletedObj) {
                onGradeSelected((GradeBean) seletedObj);
            }

            public void onGradeSelected(GradeBean selectedGrade) {
                grade = selectedGrade;
                mTvGrade.setText(selectedGrade.GradeName);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }

        }, gradeList, grade);
    }

    @Override
    public void onCitiesLoaded(List<CityBean> city) {
        this.cityList = city;
        showCityPopup(this.cityList);
    }

    /**
     * 显示城市选择
     */
    private void showCityPopup(List<CityBean> cityList) {
        showPickerPopup(new CityAdapter() {
            @Override
            public void bindSelected(Object t) {
                onCitySelected((CityBean) t);
            }

            public void onCitySelected(CityBean selectedCity) {
                // Switching city clears the area, its label and its cached list. Example: picking
                // city A and area X, then city B, leaves area null, so submit stops with a toast
                // until an area from B's freshly loaded list is chosen.
                city = selectedCity;
                mTvCity.setText(selectedCity.name);
                mTvArea.setText("");
                area = null;
                areaList = null;

                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        }, cityList, city);
    }


    @Override
    public void onAreasLoaded(List<AreaBean> area) {
        // The cached list always belongs to the current city, because showCityPopup clears it on
        // every city pick.
        this.areaList = area;
        showAreaPopup(this.areaList);
    }

    @Override
    public void onCodeSent() {
        ToastUtils.showToast("发送验证码成功");
    }

    /**
     * 显示地区选择
     */
    private void showAreaPopup(List<AreaBean> areaList) {
        showPickerPopup(new AreaAdapter() {
            @Override
            public void bindSelected(Object t) {
                onAreaSelected((AreaBean) t);
            }

            public void onAreaSelected(AreaBean selectedArea) {
                area = selectedArea;
                mTvArea.setText(selectedArea.name);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        }, areaList, area);
    }

    @Override
    public void onProfileSaved() {
        // The user's stuInfo count goes up by one and the user is stored back in the session, so
        // the rest of the app sees the added child. Finishing means back does not return to this
        // filled-in form.
        User user = UserSession.getInstance().getUser();
        user.stuInfo = user.stuInfo + 1;
        UserSession.getInstance().setUser(user);
        openActivity(SelectedHobbyActivity.class);
        this.finish();
    }
}
