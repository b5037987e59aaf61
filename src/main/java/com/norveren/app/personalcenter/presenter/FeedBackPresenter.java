/*
 * Backs the feedback form. loadQuestions fetches the question categories, and selectQuestion keeps
 * exactly one of them checked in the adapter's list. uploadImage reads a local image, encodes it
 * as Base64 and sends it with its file extension. submitFeedback posts the text with two optional
 * contact fields and the selected ids. Every server call goes through PersonalCenterClient with an
 * ApiSubscriber, and results come back through FeedbackView callbacks.
 */
package com.norveren.app.personalcenter.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;

import com.norveren.app.UserSession;
import com.norveren.app.common.api.ApiSubscriber;
import com.norveren.app.common.base.BasePresenter;
import com.norveren.app.common.util.Base64Utils;
import com.norveren.app.common.util.ToastUtils;
import com.norveren.app.personalcenter.adapter.FeedBackTypeAdapter;
import com.norveren.app.personalcenter.api.PersonalCenterClient;
import com.norveren.app.personalcenter.contract.FeedbackView;
import com.norveren.app.personalcenter.model.FeedBackQuestListModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;

public class FeedBackPresenter extends BasePresenter {

    private FeedbackView view;

    public FeedBackPresenter(Context context, FeedbackView view) {
        super(context);
        this.view=view;
    }

    public void loadQuestions(){
        PersonalCenterClient.getInstance().getFeedbackQuestions().subscribe(new ApiSubscriber<List<FeedBackQuestListModel.ReturnMapBean>>(context) {
            @Override
            public void onNext(List<FeedBackQuestListModel.ReturnMapBean> returnMapBeans) {
                view.showQuestions(returnMapBeans);
            }
        });
    }

    public void submitFeedback(String questionId, final EditText etContent, final EditText etPhone, final EditText etWeixin, Map<Integer,String> checkedQuestions) {
        String content = etContent.getText().toString();
        // Empty content stops here with a toast and no request; the two contact fields may be
        // blank and are sent as empty strings.
        if (TextUtils.isEmpty(content)){
            ToastUtils.showToast("请先填写您的意见");
            return;
        }
        String phone=emptyIfNull(etPhone.getText().toString());
        String weixin = emptyIfNull(etWeixin.getText().toString());
        String ids = "";
        // Joins the map's values, not its keys, with commas, then strips the last comma, e.g.
        // values "4" and "9" give "4,9". Order follows the map's key iteration. A null or empty
        // map sends an empty string.
        if (checkedQuestions!=null&&checkedQuestions.size()>0){
            for (Integer id :checkedQuestions.keySet()) {
                ids+=checkedQuestions.get(id)+",";
            }
            ids=ids.substring(0,ids.lastIndexOf(","));
        }
        PersonalCenterClient.getInstance().publishCs(UserSession.getInstance().getUserId(), "2", questionId, content, phone, weixin, ids).subscribe(new ApiSubscriber<Object>(context) {
            @Override
            public void onNext(Object o) {
                Log.e("http", "postFeedBack");
                view.onFeedbackSubmitted();
            }

        });
    }

    public void selectQuestion(List<FeedBackQuestListModel.ReturnMapBean> questionModles, int position, FeedBackTypeAdapter feedBackTypeAdapter) {
        FeedBackQuestListModel.ReturnMapBean questionModle = questionModles.get(position);
        // Tapping the already checked item returns without a redraw. Otherwise every item is
        // cleared and only the tapped one is set, so at most one stays checked.
        if (questionModle.isChecked()){
            return;
        }
        int length = questionModles.size();
        for (int i = 0;i < length;i++){
            FeedBackQuestListModel.ReturnMapBean questionModle1 = questionModles.get(i);
            questionModle1.setChecked(false);
        }
        questionModle.setChecked(true);
        feedBackTypeAdapter.notifyDataSetChanged();
    }

    public void uploadImage(String imagePath){
        // The whole file is read into memory before encoding.
        byte[] bytes = readFileBytes(imagePath);
        String fileBase64 = Base64Utils.encodeBase64(bytes);
        String type="png";
        try{
            // Takes the text after the last dot, e.g. "/sdcard/a.jpg" gives "jpg"; with no dot,
            // lastIndexOf returns -1 and the whole path becomes the type.
            type = imagePath.substring(imagePath.lastIndexOf(".")+1, imagePath.length());
        }catch (Exception e){
        }
        Log.e("http", type);
        PersonalCenterClient.getInstance().uploadImage(UserSession.getInstance().getUserId(),type,fileBase64).subscribe(new ApiSubscriber<String>(context) {
            @Override
            public void onNext(String s) {
                Log.e("http",s.toString());
                // The server's reply string is passed to view.onImageUploaded.
                view.onImageUploaded(s);
            }
        });
    }

    private byte[] readFileBytes(String filePath){
        byte[] bytes = null;
        FileInputStream fis = null ;
        try {
            File f=new File(filePath);
            // The buffer is sized from File.length(), cast to int, and filled by a single read
            // call. On an IOException the stack trace is printed and whatever array was already
            // allocated is returned.
            bytes = new byte[(int) f.length()];
            fis = new FileInputStream(f);
            fis.read(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        }
        finally {
            // Closing happens in finally, so the stream is released whether or not the read
            // succeeded.
            if (fis!=null){
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bytes;
    }
    /**
     * Returns s unchanged, or an empty string when s is null.
     */
    public String emptyIfNull(String s){
        if (s==null){
            s="";
        }
        return s;
    }
}
