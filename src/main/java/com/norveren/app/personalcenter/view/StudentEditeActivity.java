/*
 * Shows one student's record, lets the user edit it and returns the edited copy to the caller. The
 * record arrives as an intent extra, fillForm writes it into the views, and a clone becomes the
 * working copy, so the original stays untouched for Cancel. The presenter runs the edit dialogs,
 * the city, district and grade choosers, validation, saving and sending a verification code, and
 * it calls back through the CityGradeView methods here. collectForm copies the views and the
 * chosen city and district into the working copy before validation and after each dialog edit.
 * onStudentSaved returns that copy with the list position and finishes.
 */
package com.norveren.app.personalcenter.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norveren.app.R;
import com.norveren.app.center.model.AreaBean;
import com.norveren.app.center.model.CityBean;
import com.norveren.app.center.model.GradeBean;
import com.norveren.app.center.model.StudentModel;
import com.norveren.app.common.util.ToastUtils;
import com.norveren.app.personalcenter.contract.CityGradeView;
import com.norveren.app.personalcenter.presenter.StudentEditPresenter;

import java.util.List;

public class StudentEditeActivity extends PersonalCenterBaseActivity implements CityGradeView {
    private StudentEditPresenter presenter;
    /**
     * The caller must put a ReturnMapBean under this key, because initView clones it without a
     * null check.
     */
    public static final String KEY_STUDENT_BEAN = "key_studentbean";
    /**
     * Unmodified record, used again to refill the form on Cancel.
     */
    private StudentModel.ReturnMapBean student;
    /**
     * Working copy that collectForm writes into and that is validated, saved and returned.
     */
    private StudentModel.ReturnMapBean editedStudent;
    @Bind(R.id.tvEdite) TextView tvEdite;
    @Bind(R.id.tvCancel) TextView tvCancel;
    @Bind(R.id.ivBack) ImageView ivBack;
    @Bind(R.id.tvStudentNumber) TextView tvStudentNumber;
    @Bind(R.id.tvStudentName) TextView tvStudentName;
    @Bind(R.id.tvStudentPhone) TextView tvStudentPhone;
    @Bind(R.id.tvStudentAdress) TextView tvStudentAdress;
    @Bind(R.id.tvStudentSchool) TextView tvStudentSchool;
    @Bind(R.id.tvStudentCity) TextView tvStudentCity;
    @Bind(R.id.tvStudentQu) TextView tvStudentQu;
    @Bind(R.id.tvStudentGrade) TextView tvStudentGrade;
    @Bind(R.id.rbMan) RadioButton rbMan;
    @Bind(R.id.rbGril) RadioButton rbGril;
    @Bind(R.id.rbFather) RadioButton rbFather;
    @Bind(R.id.rbMather) RadioButton rbMather;
    @Bind(R.id.tvGetCode) TextView tvGetCode;
    @Bind(R.id.etInputCode) EditText etInputCode;
    // true while the form is in edit mode
    private boolean editing = true;
    private int[] arrowIds = {R.id.ivNext6, R.id.ivNext7, R.id.ivGrade, R.id.ivQu, R.id.ivCity};
    /**
     * Passed to setEditable so all inputs, including both radio groups, switch on or off together.
     */
    private int[] inputIds = {R.id.rbMan, R.id.rbGril, R.id.rbFather, R.id.rbMather, R.id.llLayout2, R.id.llLayout3, R.id.llLayout4, R.id.llLayout5,
            R.id.llCity, R.id.llQu, R.id.llGrade, R.id.rgSex, R.id.rgShenfen};
    /**
     * Matched by position with cityViews (city, district, grade), so the order of both arrays must
     * stay aligned.
     */
    private int[] cityRowIds = {R.id.llCity, R.id.llQu, R.id.llGrade};
    private TextView[] cityViews = null;
    /**
     * Negative means no city has been chosen yet; the district row refuses to load until this is
     * set.
     */
    private int selectedCityId = -1;
    /**
     * When selectedCity or selectedArea is null, collectForm writes empty strings for it.
     */
    CityBean selectedCity;
    AreaBean selectedArea;
    private GradeBean grade;
    /**
     * List index taken from the "pos" extra, defaulting to 0, and sent back unchanged in the
     * result.
     */
    private int position;
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, since ButterKnife.bind looks the views up in it.
        setContentView(R.layout.activity_student_edite);
        initView();
        initListener();
    }

    private void initView() {
        ButterKnife.bind(this);
        bindBackButton(R.id.ivBack);
        cityViews = new TextView[]{tvStudentCity, tvStudentQu, tvStudentGrade};
        presenter = new StudentEditPresenter(this, this);
        // fillForm runs before the clone, so the clone is taken from the same record the views
        // show.
        student = (StudentModel.ReturnMapBean) getIntent().getSerializableExtra(KEY_STUDENT_BEAN);
        position = getIntent().getIntExtra("pos", 0);
        fillForm(student);
        editedStudent = (StudentModel.ReturnMapBean) student.clone();
        // Starts in edit mode, matching the initial value of editing.
        presenter.setEditable(true, arrowIds, inputIds, cityRowIds, cityViews);
    }


    @OnClick({R.id.tvEdite, R.id.tvCancel, R.id.llLayout2, R.id.llLayout3, R.id.llLayout4, R.id.llLayout5,
            R.id.llCity, R.id.llQu, R.id.llGrade, R.id.tvGetCode})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.llLayout2:
                presenter.showEditDialog(tvStudentName, "修改学员姓名");
                break;
            case R.id.llLayout3:
                presenter.showEditDialog(tvStudentPhone, "修改学员电话");
                break;
            case R.id.llLayout4:
                presenter.showEditDialog(tvStudentAdress, "修改学员地址");
                break;
            case R.id.llLayout5:
                presenter.showEditDialog(tvStudentSchool, "修改学员学校");
                break;
            case R.id.llCity:
                // Level 1 marks a city; onCitySelected treats any other level as a district.
                presenter.loadTopCities(0, 1);
                break;
            case R.id.llQu:
                // Districts are loaded by city id, so one must be picked first.
                if (selectedCityId < 0) {
                    showToast("请先选择城市");
                    break;
                }
                presenter.loadAreas(selectedCityId, 2);
                break;
            case R.id.llGrade:
                presenter.loadGrades();
                break;
            case R.id.tvEdite:
                // In edit mode this button saves: the form is collected, then validated, and only
                // a valid copy is passed to saveStudent.
                if (editing) {
                    collectForm();
                    if (presenter.validateStudent(editedStudent)) {
                        presenter.saveStudent(editedStudent);
                    }
                } else {
                    presenter.setEditable(true, arrowIds, inputIds, cityRowIds, cityViews);
                    tvCancel.setVisibility(View.VISIBLE);
                    ivBack.setVisibility(View.GONE);
                    tvEdite.setText("保存");
                    editing = true;
                }
                break;
            // Cancel discards the edits by refilling the views from the original and cloning it
            // again.
            case R.id.tvCancel:
                editing = false;
                presenter.setEditable(false, arrowIds, inputIds, cityRowIds, cityViews);
                tvCancel.setVisibility(View.GONE);
                ivBack.setVisibility(View.VISIBLE);
                tvEdite.setText("编辑");
                fillForm(student);
                editedStudent = (StudentModel.ReturnMapBean) student.clone();
                break;
            case R.id.tvGetCode:
                String phone = tvStudentPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    showToast("请先输入手机号码");
                    // Returns without sending when the phone label is empty.
                    return;
                }
                presenter.sendVerifyCode(phone);
                break;
        }
    }


    @Override public void showCities(List<CityBean> citys, int level) {
        presenter.showCityChooser(getWindowManager(), citys, level);
    }

    @Override public void showAreas(List<CityBean> districts, int level) {
        presenter.showCityChooser(getWindowManager(), districts, level);
    }

    /**
     * Picking a city resets the district label and clears selectedArea, so a district from another
     * city cannot stay selected. For example, choosing city 5 sets selectedCityId to 5, and the
     * district row then loads level 2 for city 5.
     */
    @Override public void onCitySelected(CityBean city, int level) {
        if (level == 1) {
            selectedCityId = city.id;
            tvStudentCity.setText(city.name);
            tvStudentQu.setText("选择区");
            tvStudentQu.setTag(-1);
            editedStudent.setCitySon("");
            selectedCity = city;
            selectedArea = null;
        } else {
            tvStudentQu.setText(city.name);
            tvStudentQu.setTag(-1);
            // A district comes back as a CityBean, so its id, name and isHot are copied into a new
            // AreaBean.
            selectedArea = new AreaBean();
            selectedArea.id = city.id;
            selectedArea.name = city.name;
            selectedArea.isHot = city.isHot;
        }
    }

    @Override public void showGrades(List<GradeBean> grades) {
        presenter.showGradeChooser(getWindowManager(), grades);
    }

    @Override public void onGradeSelected(GradeBean grade) {
        this.grade = grade;
        tvStudentGrade.setText(grade.GradeName);
    }

    /**
     * Expects [districtName, cityName, districtId, cityId], for example ["A", "B", "12", "3"],
     * which gives district 12 and city 3 with selectedCityId 3. Lists shorter than two are
     * ignored. If the ids are missing or not numbers, the exception is caught and printed, leaving
     * selectedArea holding only its name and selectedCity unchanged.
     */
    @Override public void showCityNames(List<String> names) {
        if (names == null || names.size() < 2) {
            return;
        }
        tvStudentCity.setText(names.get(1));
        tvStudentQu.setText(names.get(0));
        try {
            selectedArea = new AreaBean();
            selectedArea.name = names.get(0);
            selectedArea.id = Integer.valueOf(names.get(2));
            selectedCity = new CityBean();
            selectedCity.id = Integer.valueOf(names.get(3));
            selectedCity.name = names.get(1);
            selectedCityId = selectedCity.id;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-reads the whole form instead of using the edited text alone, so the working copy always
     * matches the views.
     */
    @Override public void onFieldEdited(String text) {
        collectForm();
    }

    /**
     * The caller receives the working copy under "bean" and its list index under "pos".
     */
    @Override public void onStudentSaved() {
        showToast("修改成功");
        tvCancel.setVisibility(View.GONE);
        ivBack.setVisibility(View.VISIBLE);
        Intent data = new Intent();
        data.putExtra("bean", editedStudent);
        data.putExtra("pos", position);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Starting the timer locks the button for the length of the countdown.
     */
    @Override public void onCodeSent() {
        codeTimer.start();
        ToastUtils.showToast("发送验证码成功");
    }

    // Locks the "get code" button for 60 seconds after a code was sent
    CountDownTimer codeTimer = new CountDownTimer(60 * 1000L, 1 * 1000L) {
        // With one tick per second, 42,500 ms left shows 42, because integer division drops the
        // fraction.
        @Override public void onTick(long millisUntilFinished) {
            int second = (int) (millisUntilFinished / 1000L);
            tvGetCode.setText(second + "秒后重发");
            tvGetCode.setEnabled(false);
        }

        @Override public void onFinish() {
            tvGetCode.setText("获取验证码");
            tvGetCode.setEnabled(true);
        }
    };

    /**
     * A null bean leaves the views as they are. When the sex or parent value matches neither radio
     * option, both radios in that group are unchecked.
     */
    private void fillForm(StudentModel.ReturnMapBean bean) {
        if (bean == null) {
            return;
        }
        tvStudentNumber.setText(bean.getStuID() + "");
        tvStudentName.setText(bean.getStuName());
        tvStudentPhone.setText(bean.getPhone());
        tvStudentSchool.setText(bean.getSchool());
        tvStudentGrade.setText(bean.getGrade());
        if ("男".equals(bean.getSex())) {
            rbMan.setChecked(true);
        } else if ("女".equals(bean.getSex())) {
            rbGril.setChecked(true);
        } else {
            rbGril.setChecked(false);
            rbMan.setChecked(false);
        }
        if ("妈妈".equals(bean.getParent())) {
            rbMather.setChecked(true);
        } else if ("爸爸".equals(bean.getParent())) {
            rbFather.setChecked(true);
        } else {
            rbMather.setChecked(false);
            rbFather.setChecked(false);
        }
        // Only the area id is available, so the presenter is asked to look up the district and
        // city names.
        presenter.loadDistricts(bean.getAreaID() + "");
    }

    /**
     * With neither radio checked, the stored values default to the mother and female options. A
     * missing district gives area id 0 and empty strings.
     */
    private void collectForm() {
        editedStudent.setStuName(tvStudentName.getText().toString());
        editedStudent.setParent(rbFather.isChecked() ? "爸爸" : "妈妈");
        editedStudent.setSex(rbMan.isChecked() ? "男" : "女");
        editedStudent.setPhone(tvStudentPhone.getText().toString());
        editedStudent.setSchool(tvStudentSchool.getText().toString());
        editedStudent.setGrade(tvStudentGrade.getText().toString());
        if (selectedArea != null) {
            editedStudent.setAreaID(selectedArea.id);
            editedStudent.setCitySon(selectedArea.name);
            editedStudent.setCitySonId(selectedArea.id + "");
        } else {
            editedStudent.setAreaID(0);
            editedStudent.setCitySon("");
            editedStudent.setCitySonId("");
        }
        if (selectedCity != null) {
            editedStudent.setCity(selectedCity.name);
            editedStudent.setCityId(selectedCity.id + "");
        } else {
            editedStudent.setCity("");
            editedStudent.setCityId("");
        }
    }

    private void initListener() {

    }

    @Override protected void onDestroy() {
        // Cancelled so the timer's callbacks do not update the button after the activity is
        // destroyed.
        codeTimer.cancel();
        super.onDestroy();
    }


}
