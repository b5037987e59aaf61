/*
 * Collects a feedback entry and hands it to FeedBackPresenter: a question type picked from a grid,
 * text of up to 500 characters, phone, email and up to three images. initViews binds views, builds
 * the type grid and starts loading the questions, which arrive in showQuestions. initListeners
 * runs after it because it needs the adapter. Each image slot goes through choosePhoto, a
 * photo-picker activity, onActivityResult, presenter.uploadImage and onImageUploaded;
 * currentImageIndex remembers which slot is in flight, and imagePaths stores the uploaded paths by
 * slot.
 */
package com.norveren.app.personalcenter.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.norveren.app.R;
import com.norveren.app.UserSession;
import com.norveren.app.center.view.ChoosePhotoDIalogActivity;
import com.norveren.app.common.util.ImageLoader;
import com.norveren.app.common.util.ImageReadyCallback;
import com.norveren.app.common.util.StringUtils;
import com.norveren.app.common.util.ToastUtils;
import com.norveren.app.personalcenter.adapter.FeedBackTypeAdapter;
import com.norveren.app.personalcenter.contract.DoubleByteTextWatcher;
import com.norveren.app.personalcenter.contract.FeedbackView;
import com.norveren.app.personalcenter.contract.ItemClickListener;
import com.norveren.app.personalcenter.model.FeedBackQuestListModel;
import com.norveren.app.personalcenter.presenter.FeedBackPresenter;
import com.norveren.app.personalcenter.wedget.DividerItemDecoration2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedBackActivity extends PersonalCenterBaseActivity implements ImageReadyCallback, FeedbackView {
  @Bind(R.id.rgSelector) RadioGroup rgSelector;
  @Bind(R.id.etContent) EditText etContent;
  @Bind(R.id.ivChooseImg1) ImageView ivChooseImg1;
  @Bind(R.id.ivChooseImg2) ImageView ivChooseImg2;
  @Bind(R.id.ivChooseImg3) ImageView ivChooseImg3;
  @Bind(R.id.tvContentNumber) TextView tvContentNumber;
  @Bind(R.id.etEmail) EditText etEmail;
  @Bind(R.id.etPhone) EditText etPhone;
  @Bind(R.id.rvFeedType) RecyclerView rvFeedType;
  private FeedBackTypeAdapter feedTypeAdapter;
  /**
   * Shared with the adapter, so it must keep its identity; showQuestions adds to it instead of
   * replacing it.
   */
  private List<FeedBackQuestListModel.ReturnMapBean> feedTypes;
  /**
   * Stays empty until a type is tapped; submit passes it as it is, so with no type picked an empty
   * string is sent.
   */
  private String selectedQuestId = "";
  /**
   * Last accepted text, restored when an edit is rejected; it starts empty to match the empty
   * field.
   */
  private String lastContent = "";
  @Bind(R.id.ivImg1) ImageView ivImg1;
  @Bind(R.id.ivImg2) ImageView ivImg2;
  @Bind(R.id.ivImg3) ImageView ivImg3;

  /**
   * Slot 0 to 2 of the pending pick; being a single value, it can track only one pick and upload
   * at a time.
   */
  private int currentImageIndex = 0;
  private FeedBackPresenter presenter;
  private ImageView[] chooseImageViews;
  private ImageView[] previewImageViews;
  /**
   * Uploaded path per slot, created lazily in choosePhoto, so it stays null until a choose slot is
   * first tapped.
   */
  private Map<Integer, String> imagePaths;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_feed_back);
    initViews();
    initListeners();
  }

  private void initListeners() {
    etContent.addTextChangedListener(new DoubleByteTextWatcher() {
      public void showCount(int currentNumber) {
        tvContentNumber.setText(currentNumber + "/500");
      }

      @Override public void afterTextChanged(Editable s) {
        super.afterTextChanged(s);
        String content = s.toString();
        if (!TextUtils.isEmpty(content)) {
          // Text that StringUtils.containsIllegalChars rejects is rolled back silently to the last
          // accepted text, with the cursor at its end.
          if (StringUtils.containsIllegalChars(content)) {
            // setText runs afterTextChanged again with the older text, which passes the checks and
            // is stored again.
            etContent.setText(lastContent);
            etContent.setSelection(lastContent.length());
            return;
          }
          int number = content.length();
          // The limit counts Java chars, and a paste that would give 501 characters is undone as a
          // whole rather than cut short.
          if (number > 500) {
            etContent.setText(lastContent);
            etContent.setSelection(lastContent.length());
            showToast("字数达到上限");
            return;
          }
          showCount(number);
        } else {
          showCount(0);
        }

        // Only accepted text reaches this line, so a rejected edit never becomes the rollback
        // value.
        lastContent = content;
      }
    });

    feedTypeAdapter.setListener(new ItemClickListener() {
      @Override public void onItemClick(View view, int position) {
        // Stores the tapped type's id as text for submit, then lets the presenter update the
        // selection through the adapter.
        selectedQuestId = "" + feedTypes.get(position).getId();
        presenter.selectQuestion(feedTypes, position, feedTypeAdapter);
      }
    });
  }

  private void initViews() {
    ButterKnife.bind(this);
    bindBackButton(R.id.ivBack);

    // Four columns per row, scrolling vertically.
    rvFeedType.setLayoutManager(new GridLayoutManager(this, 4, LinearLayoutManager.VERTICAL, false));
    rvFeedType.addItemDecoration(new DividerItemDecoration2(this, LinearLayoutManager.VERTICAL, true));
    feedTypes = new ArrayList<>();
    feedTypeAdapter = new FeedBackTypeAdapter(feedTypes, this);
    rvFeedType.setAdapter(feedTypeAdapter);

    presenter = new FeedBackPresenter(this, this);
    presenter.loadQuestions();

    // Parallel arrays indexed by slot, so a slot's choose view, its preview view and its
    // imagePaths key all use the same number.
    chooseImageViews = new ImageView[] { ivChooseImg1, ivChooseImg2, ivChooseImg3 };
    previewImageViews = new ImageView[] { ivImg1, ivImg2, ivImg3 };

    // Prefills the phone from the current session user, which must be present at this point.
    etPhone.setText(UserSession.getInstance().getUser().phone);
  }

  @OnClick({
      R.id.btSubmit, R.id.ivChooseImg1, R.id.ivChooseImg2, R.id.ivChooseImg3, R.id.ivImg1, R.id.ivImg2, R.id.ivImg3,
  }) void onClick(View view) {
    switch (view.getId()) {
      case R.id.ivImg1:
        removeImage(0);
        break;
      case R.id.ivImg2:
        removeImage(1);
        break;
      case R.id.ivImg3:
        removeImage(2);
        break;
      case R.id.ivChooseImg1:
        currentImageIndex = 0;
        choosePhoto();
        break;
      case R.id.ivChooseImg2:
        currentImageIndex = 1;
        choosePhoto();
        break;
      case R.id.ivChooseImg3:
        currentImageIndex = 2;
        choosePhoto();
        break;
      case R.id.btSubmit:
        // Sends the current form state; imagePaths may still be null if no image slot was ever
        // tapped.
        presenter.submitFeedback(selectedQuestId, etContent, etPhone, etEmail, imagePaths);
        break;
    }
  }

  /**
   * The parameter hides the field of the same name, so removing an image does not change which
   * slot a pending upload will fill.
   */
  private void removeImage(int currentImageIndex) {
    previewImageViews[currentImageIndex].setVisibility(View.GONE);
    chooseImageViews[currentImageIndex].setImageResource(R.mipmap.advice_add);
    // The int is boxed to an Integer key, so this removes the map entry for that slot, matching
    // the keys stored in onImageUploaded.
    imagePaths.remove(currentImageIndex);
  }

  private void choosePhoto() {
    if (imagePaths == null) {
      imagePaths = new HashMap<>();
    }

    // Tapping a slot that already holds an image clears it instead of opening the picker; a second
    // tap then picks a new one.
    if (imagePaths.get(currentImageIndex) != null) {
      removeImage(currentImageIndex);
    } else {
      Intent intent = new Intent(this, ChoosePhotoDIalogActivity.class);
      intent.putExtra("key_type", 1);
      // The same request code 123 is checked in onActivityResult to recognise this pick.
      startActivityForResult(intent, 123);
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (null != data) {
      // A result without data, from another request, not RESULT_OK, or with an empty path is
      // ignored, and the slot stays unchanged.
      if (requestCode == 123 && resultCode == RESULT_OK) {
        String filepath = data.getStringExtra("keyfilepath");
        Log.e("http", String.valueOf(filepath));
        if (TextUtils.isEmpty(filepath)) {
          return;
        }

        // The local file is uploaded first; the slot shows the image only once onImageUploaded
        // receives the path.
        presenter.uploadImage(filepath);
      }
    }
  }

  @Override public void showQuestions(List<FeedBackQuestListModel.ReturnMapBean> data) {
    // With null data, six placeholder types named 体验问题0 to 体验问题5 are shown instead; no id is set
    // on them here.
    if (null == data) {
      data = new ArrayList<>();
      for (int i = 0; i < 6; i++) {
        FeedBackQuestListModel.ReturnMapBean d = new FeedBackQuestListModel.ReturnMapBean();
        d.setProblemName("体验问题" + i);
        data.add(d);
      }
    }
    // Adds the new entries to the existing ones, so a second load would list every type twice.
    if (feedTypeAdapter != null) {
      feedTypes.addAll(data);
      feedTypeAdapter.notifyDataSetChanged();
    }
  }

  @Override public void onFeedbackSubmitted() {
    Log.e("http", "上传成功");
    ToastUtils.showToast("感谢您的建议");
    finish();
  }

  @Override public void onImageUploaded(String filepath) {
    // Fills the slot that currentImageIndex names when the upload finishes, so that index must not
    // change between picking and completion.
    imagePaths.put(currentImageIndex, filepath);
    // The slot index is passed as the callback target, and onImageReady casts it back to int.
    ImageLoader.loadImageWithCallback(filepath, chooseImageViews[currentImageIndex], this, currentImageIndex);
    previewImageViews[currentImageIndex].setVisibility(View.VISIBLE);
  }

  @Override public void onImageReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation, Object target) {
    int index = (int) target;
    Log.e("http", index + "ssssssssssssss");
    // If the slot was cleared while the image was still loading, the add icon is put back so the
    // late image does not stay on screen.
    if (imagePaths.get(index) == null) {
      chooseImageViews[index].setImageResource(R.mipmap.advice_add);
    }
  }
}
