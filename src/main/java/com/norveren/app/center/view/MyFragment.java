/*
 * Shows a personal-center screen in one of two layouts, chosen by the session user's flag: a
 * student view with a sign-in button and a student list, or a teacher view. initView picks the
 * layout and, for students, builds the list and asks the presenter for the sign-in state and
 * outside URLs. The presenter answers through the StudentCallback methods, which update widgets
 * and the UserSession. needsReload links onResume to those replies: once it is set, the next
 * resume clears the list and requests students again, and a load reply or a failure clears the
 * flag.
 */
package com.norveren.app.center.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norveren.app.R;
import com.norveren.app.UserSession;
import com.norveren.app.center.adapter.StudentAdapter;
import com.norveren.app.center.callback.StudentCallback;
import com.norveren.app.center.model.StudentModel;
import com.norveren.app.center.presenter.PersonalCenterPresenter;
import com.norveren.app.chatuidemo.ChatHelper;
import com.norveren.app.common.util.ImageLoader;
import com.norveren.app.common.util.ToastUtils;
import com.norveren.app.news.view.FileManagerActivity;
import com.norveren.app.personalcenter.contract.ItemClickListener;
import com.norveren.app.personalcenter.model.OutUrlsModel;
import com.norveren.app.personalcenter.view.CouponsActivity;
import com.norveren.app.personalcenter.view.HomeAndSchoolActivity;
import com.norveren.app.personalcenter.view.MyClassActivity;
import com.norveren.app.personalcenter.view.MyCollectionActivity;
import com.norveren.app.personalcenter.view.MyIntegralActivity;
import com.norveren.app.personalcenter.view.MyOrderActivity;
import com.norveren.app.personalcenter.view.StudentEditeActivity;
import com.norveren.app.personalcenter.view.SystemSettingActivity;
import com.norveren.app.personalcenter.wedget.DividerItemDecoration2;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements StudentCallback so the presenter created in initView can report its results back into
 * this fragment.
 */
public class MyFragment extends BaseFragment implements StudentCallback {
  @Bind(R.id.tvSystemSetting) TextView tvSystemSetting;
  @Bind(R.id.rvTeacherBottom) RelativeLayout rvTeacherBottom;
  @Bind(R.id.ivAddStudent) ImageView ivAddStudent;
  @Bind(R.id.rvStudent) RecyclerView rvStudent;
  @Bind(R.id.svStudent) RelativeLayout svStudent;
  @Bind(R.id.ivPhone) ImageView ivPhone;
  @Bind(R.id.tvPhone) TextView tvPhone;
  @Bind(R.id.tvSingIn) TextView tvSingIn;
  @Bind(R.id.rlTeacherColumn) RelativeLayout rlTeacherColumn;
  @Bind(R.id.tlStudent) TableLayout tlStudent;
  @Bind(R.id.ivUserImg) CircleImageView ivUserImg;
  @Bind(R.id.tvUserName) TextView tvUserName;
  @Bind(R.id.app_bar) AppBarLayout mAppBar;
  @Bind(R.id.tv_title) TextView mTvTitle;
  @Bind(R.id.nsvView) NestedScrollView nsvView;
  /**
   * Fixed in initView. Later code relies on it to know whether studentList, studentAdapter and the
   * list listeners exist, since only the student branch creates them.
   */
  private boolean isStudentView = true;
  private PersonalCenterPresenter presenter;
  /**
   * Passed to studentAdapter when the adapter is built. onStudentsLoaded refills this same list
   * and then notifies the adapter.
   */
  private List<StudentModel.ReturnMapBean> studentList;
  private StudentAdapter studentAdapter;
  /**
   * Null until onUrlsLoaded runs. onClick hands it to presenter.openOutUrl as it stands, so taps
   * before the reply pass null.
   */
  private List<OutUrlsModel> outUrls;
  /**
   * True while the student list should be fetched on the next onResume. onStudentsLoaded and
   * onStudentsFailed reset it.
   */
  private boolean needsReload = false;

  @Override public void onPause() {
    super.onPause();
  }

  @Override protected void initData() {
  }

  @Override protected void initView() {
    statusBarView.setVisibility(View.GONE);
    presenter = new PersonalCenterPresenter(getActivity(), this);
    // flag 1 marks a teacher account
    isStudentView = UserSession.getInstance().getUser().flag != 1;
    // Student branch: shows the sign-in, phone and student-list widgets and hides the teacher-only
    // ones. The else branch is its mirror image.
    if (isStudentView) {
      rvTeacherBottom.setVisibility(View.GONE);
      svStudent.setVisibility(View.VISIBLE);
      ivPhone.setVisibility(View.VISIBLE);
      tvPhone.setVisibility(View.VISIBLE);
      tvSingIn.setVisibility(View.VISIBLE);
      rlTeacherColumn.setVisibility(View.GONE);
      tlStudent.setVisibility(View.VISIBLE);
      // Draws the button from the cached isSign text before the server answers. onSignInChecked
      // later redraws it from the fresh state.
      if ("1".equals(UserSession.getInstance().getUser().isSign)) {
        tvSingIn.setEnabled(false);
        tvSingIn.setBackgroundResource(R.drawable.shape_sign_ok);
        tvSingIn.setTextColor(Color.WHITE);
        tvSingIn.setText("已签到");
      } else {
        tvSingIn.setEnabled(true);
        tvSingIn.setBackgroundResource(R.drawable.shape_sign_no);
        tvSingIn.setText("签到");
        tvSingIn.setTextColor(Color.parseColor("#febd00"));
      }
      LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
      rvStudent.setLayoutManager(manager);
      rvStudent.addItemDecoration(new DividerItemDecoration2(getActivity(), LinearLayoutManager.VERTICAL, true));
      manager.setSmoothScrollbarEnabled(true);
      manager.setAutoMeasureEnabled(true);
      rvStudent.setLayoutManager(manager);
      rvStudent.setHasFixedSize(true);
      // Nested scrolling is off so the rows scroll with the enclosing NestedScrollView rather than
      // on their own.
      rvStudent.setNestedScrollingEnabled(false);
      studentList = new ArrayList<>();
      studentAdapter = new StudentAdapter(studentList, getActivity());
      rvStudent.setAdapter(studentAdapter);
      // Set so the first onResume after creation loads the students.
      needsReload = true;
      presenter.checkSignIn();
      presenter.loadOutUrls();
    } else {
      rvTeacherBottom.setVisibility(View.VISIBLE);
      svStudent.setVisibility(View.GONE);
      ivPhone.setVisibility(View.GONE);
      tvPhone.setVisibility(View.GONE);
      tvSingIn.setVisibility(View.GONE);
      rlTeacherColumn.setVisibility(View.VISIBLE);
      tlStudent.setVisibility(View.GONE);
    }
    mTvTitle.setText(UserSession.getInstance().getUser().name);
    tvUserName.setText(UserSession.getInstance().getUser().name);
    // The phone text is set in both views, although the teacher view hides it.
    tvPhone.setText(UserSession.getInstance().getUser().phone);
    ImageLoader.loadImageWithPlaceholder(UserSession.getInstance().getUser().avatar, ivUserImg, UserSession.getInstance().getAvatarResId());
  }

  /**
   * The teacher view skips all of this, since studentAdapter is null there.
   */
  @Override protected void initListener() {
    if (isStudentView) {
      studentAdapter.setOnItemClickListener(new ItemClickListener() {
        @Override public void onItemClick(View v, int position) {
          Intent intent = new Intent(MyFragment.this.getActivity(), StudentEditeActivity.class);
          // The cast needs the bean to implement Serializable at runtime. Request code 124 lets
          // onActivityResult spot a finished edit and schedule a reload.
          intent.putExtra("key_studentbean", (Serializable) studentList.get(position));
          intent.putExtra("pos", position);
          startActivityForResult(intent, 124);
        }
      });
      mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
        @Override public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
          // Shows the title only when the bar is fully collapsed, and hides it once less than a
          // quarter of the range is scrolled; in between, the last state stays. Example with a
          // range of 400: offset -400 shows it, -50 hides it because 50 < 100, and -200 leaves
          // whichever was set.
          if (Math.abs(offset) == appBarLayout.getTotalScrollRange()) {
            mTvTitle.setVisibility(View.VISIBLE);
          } else if (Math.abs(offset) < Math.abs(appBarLayout.getTotalScrollRange() / 4)) {
            mTvTitle.setVisibility(View.GONE);
          }
        }
      });
    }
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_my;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View parentView = super.onCreateView(inflater, container, savedInstanceState);
    ButterKnife.bind(this, parentView);
    return parentView;
  }

  @OnClick({
            R.id.tvMyCollection, R.id.tvCollection, R.id.tvMyIntegral, R.id.tvMyClass, R.id.ivUserName, R.id.tvOrder, R.id.tvHomeAndSchoolStu, R.id.tvCoupons, R.id.llUser,
            R.id.tvSystemSet, R.id.tvSystemSetting, R.id.ivAddStudent, R.id.tvSingIn, R.id.ivUserImg, R.id.tvStuFile, R.id.tvTeacherFile
  }) void onClick(View view) {
    // One handler serves every listed id. Ids that open the same screen share a case.
    switch (view.getId()) {
      case R.id.tvMyCollection:
      case R.id.tvCollection:
        openActivity(MyCollectionActivity.class);
        break;
      case R.id.tvMyIntegral:
        openActivity(MyIntegralActivity.class);
        break;
      case R.id.tvOrder:
        // Order, class, coupon and home-school taps go through the presenter with the loaded
        // outUrls and this view, not straight to the activity.
        presenter.openOutUrl(MyOrderActivity.class, outUrls, getView(), R.id.tvOrder);
        break;
      case R.id.tvMyClass:
        presenter.openOutUrl(MyClassActivity.class, outUrls, getView(), R.id.tvMyClass);
        break;
      case R.id.tvCoupons:
        presenter.openOutUrl(CouponsActivity.class, outUrls, getView(), R.id.tvCoupons);
        break;
      case R.id.tvHomeAndSchoolStu:
        presenter.openOutUrl(HomeAndSchoolActivity.class, outUrls, getView(), R.id.tvHomeAndSchoolStu);
        break;
      case R.id.tvSystemSetting:
      case R.id.tvSystemSet:
        openActivity(SystemSettingActivity.class);
        break;
      case R.id.ivAddStudent:
        // Caps students at four. With four already listed, a toast is shown and nothing opens;
        // with three, the add screen starts.
        if (studentList.size() >= 4) {
          ToastUtils.showToast("每个用户最多绑定四个学员");
          return;
        }
        // Marks the list stale so that returning from the add screen triggers a refresh in
        // onResume.
        needsReload = true;
        Intent intent = new Intent(getActivity(), AddBabyMaterialActivity.class);
        // Passes the first student's parent value when a student exists. With an empty list, the
        // extra is left out.
        if (studentList != null && studentList.size() > 0) {
          intent.putExtra("parent", studentList.get(0).getParent());
        }
        intent.putExtra("a", true);
        startActivity(intent);
        break;
      case R.id.tvSingIn:
        presenter.signIn();
        break;
      case R.id.ivUserImg:
        // Teacher accounts (flag 1) cannot change the avatar or the name, so these taps return
        // early.
        if (UserSession.getInstance().getUser().flag == 1) {
          return;
        }
        Intent galleryIntent = new Intent(getActivity(), ChoosePhotoDIalogActivity.class);
        galleryIntent.putExtra("isourcrop", false);
        // Request code 123 ties the chosen photo's result to the avatar upload in
        // onActivityResult.
        startActivityForResult(galleryIntent, 123);
        break;
      case R.id.tvStuFile:
      case R.id.tvTeacherFile:
        startActivity(new Intent(getActivity(), FileManagerActivity.class));
        break;
      case R.id.ivUserName:
      case R.id.llUser:
        if (UserSession.getInstance().getUser().flag == 1) {
          return;
        }
        presenter.showUpdateUsernameDialog();
        break;
      default:
        break;
    }
  }

  private void openActivity(Class activityClass) {
    startActivity(new Intent(getActivity(), activityClass));
  }

  @Override public void onStudentsLoaded(List<StudentModel.ReturnMapBean> studentModels) {
    needsReload = false;
    // The teacher view has no adapter, and a null reply leaves the current rows as they are.
    // needsReload is cleared first in both cases.
    if (studentAdapter == null || studentModels == null) {
      return;
    }
    // Each reply holds the whole list, so it replaces the list; two refreshes in flight then do not
    // show every student twice.
    studentList.clear();
    studentList.addAll(studentModels);
    studentAdapter.notifyDataSetChanged();
  }

  /**
   * isStudentView is checked first because studentList exists only in the student view.
   */
  @Override public void onResume() {
    super.onResume();
    if (isStudentView && needsReload) {
      // Clear first because onStudentsLoaded appends.
      studentList.clear();
      presenter.refreshStudents(true);
    }
  }

  /**
   * Keeps the image, the stored session and the chat profile in step with the uploaded avatar. The
   * session is saved so the new value outlasts this fragment.
   */
  @Override public void onAvatarUpdated(String avatar) {
    ImageLoader.loadImageWithPlaceholder(avatar, ivUserImg, UserSession.getInstance().getAvatarResId());
    UserSession.getInstance().getUser().avatar = avatar;
    UserSession.getInstance().save();
    ChatHelper.getInstance().getUserProfile().updateAvatar(avatar);
  }

  @Override public void onNicknameUpdated(String nickname) {
    tvUserName.setText(nickname);
    UserSession.getInstance().getUser().name = nickname;
    UserSession.getInstance().save();
  }

  /**
   * Shows the dialog with the points earned, locks the button in its signed state and records "1",
   * so a rebuilt view also shows it as signed.
   */
  @Override public void onSignedIn(int points) {
    presenter.showSignInDialog(getActivity(), points);
    tvSingIn.setBackgroundResource(R.drawable.shape_sign_ok);
    tvSingIn.setTextColor(Color.WHITE);
    tvSingIn.setEnabled(false);
    tvSingIn.setText("已签到");
    UserSession.getInstance().getUser().isSign = "1";
  }

  @Override public void onSignInChecked(int signState) {
    // State 1 means the user had already signed in, so the button is shown as signed.
    if (1 == signState) {
      tvSingIn.setEnabled(false);
      tvSingIn.setBackgroundResource(R.drawable.shape_sign_ok);
      tvSingIn.setTextColor(Color.WHITE);
      tvSingIn.setText("已签到");
    } else {
      tvSingIn.setText("签到");
      tvSingIn.setEnabled(true);
      tvSingIn.setTextColor(Color.parseColor("#febd00"));
      tvSingIn.setBackgroundResource(R.drawable.shape_sign_no);
    }
    // The state is stored as text. State 1 becomes "1", so initView shows the signed state the next
    // time the view is built, and any other state shows the sign-in button.
    UserSession.getInstance().getUser().isSign = "" + signState;
  }

  @Override public void onUrlsLoaded(List<OutUrlsModel> urls) {
    outUrls = urls;
  }

  /**
   * Clears the flag so a failed load is not retried on every resume. A new reload needs one of the
   * places that set it.
   */
  @Override public void onStudentsFailed() {
    needsReload = false;
  }

  /**
   * When returning from a started screen, this runs before onResume, so setting needsReload here
   * leads to a refresh in that same resume.
   */
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (data != null && requestCode == 123 && resultCode == AppCompatActivity.RESULT_OK) {
      String filePath = data.getStringExtra("keyfilepath");
      // A result with no path uploads nothing.
      if (TextUtils.isEmpty(filePath)) {
        return;
      }
      presenter.uploadAvatar(filePath);
    } else if (124 == requestCode && data != null && resultCode == AppCompatActivity.RESULT_OK) {
      needsReload = true;
    }
  }
}
