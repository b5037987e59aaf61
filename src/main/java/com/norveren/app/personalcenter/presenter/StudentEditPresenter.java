/*
 * Supports the student-editing screen. It switches a set of views between an editable and a
 * read-only look, and opens an input dialog and two list-picker dialogs. It loads cities, areas,
 * district names and grades from the server, checks and saves the student, and sends an SMS code.
 * Server results and dialog picks return through CityGradeView callbacks; the city calls echo a
 * position argument back unchanged. setEditable casts context to StudentEditeActivity, and every
 * dialog inflates from context. The nested CityAdapter lists CityBean names for the city picker.
 */
package com.norveren.app.personalcenter.presenter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norveren.app.R;
import com.norveren.app.UserSession;
import com.norveren.app.center.model.CityBean;
import com.norveren.app.center.model.GradeBean;
import com.norveren.app.center.model.StudentModel;
import com.norveren.app.common.api.ApiSubscriber;
import com.norveren.app.common.base.BasePresenter;
import com.norveren.app.common.util.ToastUtils;
import com.norveren.app.personalcenter.adapter.GradeAdapter;
import com.norveren.app.personalcenter.adapter.MyCollectionAdapter;
import com.norveren.app.personalcenter.api.PersonalCenterClient;
import com.norveren.app.personalcenter.contract.CityGradeView;
import com.norveren.app.personalcenter.view.StudentEditeActivity;
import com.norveren.app.personalcenter.wedget.DividerItemDecoration2;

import java.util.List;

public class StudentEditPresenter extends BasePresenter {
    private CityGradeView view;


    public StudentEditPresenter(Context context, CityGradeView view) {
        super(context);
        this.view = view;
    }


    /**
     * Each int array holds view ids looked up in the activity; textViews are passed directly. In
     * edit mode the line views show, the editable views enable, the labels turn white, and the
     * background containers get the shape_editestudent_city drawable, centred. In read-only mode
     * the lines are GONE, the labels grey, and the containers right-aligned on white. Every id in
     * background must be a LinearLayout, or the cast throws.
     */
    public void setEditable(boolean canEdit,int[] line,int[] editiable,int[] background,TextView[] textViews){

        int visibility=canEdit? View.VISIBLE:View.GONE;
        StudentEditeActivity activity = (StudentEditeActivity) context;
        for (int i = 0; i < line.length; i++) {
            activity.findViewById(line[i]).setVisibility(visibility);
        }
        for (int i = 0; i < editiable.length; i++) {
            activity.findViewById(editiable[i]).setEnabled(canEdit);
        }
        for (int i = 0; i < textViews.length; i++) {
            if (canEdit){
                textViews[i].setTextColor(Color.WHITE);
            }else {
                textViews[i].setTextColor(Color.parseColor("#666666"));
            }
        }
        for (int i = 0; i < background.length; i++) {
            LinearLayout linearLayout = (LinearLayout) activity.findViewById(background[i]);
            if (canEdit){
                linearLayout.setBackgroundResource(R.drawable.shape_editestudent_city);
                linearLayout.setGravity(Gravity.CENTER);
            }else {
                linearLayout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                linearLayout.setBackgroundColor(Color.WHITE);
            }

        }
    }


    /**
     * Confirming copies the typed text into target, even when empty, and reports it; cancel leaves
     * target untouched.
     */
    public void showEditDialog(TextView target,String title){
        // This local named view shadows the field, so the confirm handler reaches the callback
        // through StudentEditPresenter.this.view.
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_update_student, null);
        final Dialog dialog = new Dialog(context, R.style.CustomDialog);
        dialog.setContentView(view);
        final EditText input = (EditText) view.findViewById(R.id.etInput);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        TextView cancel = (TextView) view.findViewById(R.id.tvCancel);
        TextView sure= (TextView) view.findViewById(R.id.tvSure);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = input.getText().toString();
                target.setText(s);
                dialog.dismiss();
                // The entered text is also handed to the view's onFieldEdited callback after the
                // dialog closes.
                StudentEditPresenter.this.view.onFieldEdited(s);
            }
        });
        dialog.show();
    }


    /**
     * position is handed to showCities unchanged along with the fetched list; getTopCities itself
     * takes no arguments.
     */
    public void loadTopCities(int parentId,int position){
        PersonalCenterClient.getInstance().getTopCities().subscribe(new ApiSubscriber<List<CityBean>>(context) {
            @Override
            public void onNext(List<CityBean> list) {
                Log.e("http", "getAddressList"+list.size());
                view.showCities(list,position);
            }

        });
    }

    /**
     * Fetches the children of parentId and returns them to showAreas with position unchanged.
     */
    public void loadAreas(int parentId,int position){
        PersonalCenterClient.getInstance().getAreas(parentId).subscribe(new ApiSubscriber<List<CityBean>>(context) {
            @Override
            public void onNext(List<CityBean> list) {
                Log.e("http", "getAddressList"+list.size());
                view.showAreas(list,position);
            }
        });
    }

    /**
     * position identifies the caller's field and is echoed back with the pick. It is separate from
     * row, the tapped row.
     */
    public void showCityChooser(WindowManager wm, final List<CityBean> cities,final int position) {
        Log.e("http", "showCityChooseDialog");
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_citylist, null);
        final Dialog dialog = new Dialog(context, R.style.CustomDialog);
        dialog.setContentView(dialogView);
        RecyclerView rvCity = (RecyclerView) dialogView.findViewById(R.id.rvCity);
        rvCity.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rvCity.addItemDecoration(new DividerItemDecoration2(context, LinearLayoutManager.VERTICAL));
        CityAdapter adapter = new CityAdapter(cities);
        rvCity.setAdapter(adapter);
        // A tap closes the dialog and reports cities.get(row), so the list must not change while
        // the dialog is open.
        adapter.setItemListener(new MyCollectionAdapter.MyCollectionItemListener() {
            @Override
            public void onItemClick(View v, int row, boolean isChoose) {
                dialog.dismiss();
                view.onCitySelected(cities.get(row),position);
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        Display d = wm.getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // Outside taps don't close the dialog, and its width is 80% of the display, truncated to
        // int, e.g. 1080 px gives 864.
        p.width = (int) (d.getWidth() * 0.8);
        dialog.getWindow().setAttributes(p);
        dialog.show();
        adapter.notifyDataSetChanged();
    }

    /**
     * Uses the inherited api rather than PersonalCenterClient and hands the whole grade list to
     * showGrades.
     */
    public void loadGrades(){
        api.getGradeList().subscribe(new ApiSubscriber<List<GradeBean>>(context) {
            @Override
            public void onNext(List<GradeBean> list) {
                view.showGrades(list);
            }
        });
    }

    /**
     * Uses the same layout, divider, width and outside-tap rule as the city chooser, filled by
     * GradeAdapter. A tap closes the dialog and reports grades.get(position), with no caller
     * position echoed.
     */
    public void showGradeChooser(WindowManager wm, final List<GradeBean> grades) {
        Log.e("http", "showCityChooseDialog");
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_citylist, null);
        final Dialog dialog = new Dialog(context, R.style.CustomDialog);
        dialog.setContentView(dialogView);
        RecyclerView rvCity = (RecyclerView) dialogView.findViewById(R.id.rvCity);
        rvCity.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rvCity.addItemDecoration(new DividerItemDecoration2(context, LinearLayoutManager.VERTICAL));
        GradeAdapter adapter = new GradeAdapter(grades,context);
        rvCity.setAdapter(adapter);
        adapter.setListener(new MyCollectionAdapter.MyCollectionItemListener() {
            @Override
            public void onItemClick(View v, int position, boolean isChoose) {
                dialog.dismiss();
                view.onGradeSelected(grades.get(position));
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        Display d = wm.getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = (int) (d.getWidth() * 0.8);
        dialog.getWindow().setAttributes(p);
        dialog.show();
        adapter.notifyDataSetChanged();
    }

    /**
     * Unlike the other requests here, this one builds its ApiSubscriber with a second argument of
     * false; the names go to showCityNames.
     */
    public void loadDistricts(String fatherName){
        PersonalCenterClient.getInstance().getCityNames(fatherName).subscribe(new ApiSubscriber<List<String>>(context,false) {
            @Override
            public void onNext(List<String> list) {
                Log.e("http", list.toString());
                view.showCityNames(list);
            }
        });
    }

    /**
     * Checks grade, city, parent, sex and district in that order and stops at the first failure
     * with its own toast. The district also fails while it still equals a fixed prompt text.
     */
    public boolean validateStudent(StudentModel.ReturnMapBean student){
        
        String grade = student.getGrade()+"";
        if (TextUtils.isEmpty(grade)){
            ToastUtils.showToast("学员年级不能为空");
            return false;
        }
        String city = student.getCity()+"";
        if (TextUtils.isEmpty(city)){
            ToastUtils.showToast("请选择城市");
            return false;
        }
        if (TextUtils.isEmpty(student.getParent())){
            ToastUtils.showToast("请选择您的身份");
            return false;
        }
        if (TextUtils.isEmpty(student.getSex())){
            ToastUtils.showToast("请选择性别");
            return false;
        }
        String citySon = student.getCitySon()+"";
        if (TextUtils.isEmpty(citySon)||"选择区".equals(student.getCitySon())){
            ToastUtils.showToast("请选择区域");
            return false;
        }
        return true;
    }

    /**
     * Maps each of two parent labels to "1" or "2", and each of two sex labels the same way. Any
     * other value, including null, is sent as an empty string. Nothing is validated here, so
     * callers run validateStudent first if they need the checks.
     */
    public void saveStudent(StudentModel.ReturnMapBean student){
        String sParent = "";
        if ("爸爸".equals(student.getParent())){
            sParent = "1";
        }else if ("妈妈".equals(student.getParent())){
            sParent = "2";
        }
        String sSex = "";
        if ("男".equals(student.getSex())){
            sSex = "1";
        }else if ("女".equals(student.getSex())){
            sSex ="2";
        }
        // Arguments follow the client's order: user id, student id as text, name, phone, grade,
        // school, sex code, parent code, area id. Of the location fields only getAreaID is sent.
        PersonalCenterClient.getInstance().editStudentInfo(UserSession.getInstance().getUserId(),
                student.getStuID()+"",
                student.getStuName(),
                student.getPhone(),
                student.getGrade(),
                student.getSchool(),
                sSex,sParent,
                student.getAreaID()

        ).subscribe(new ApiSubscriber<Object>(context) {
            @Override
            public void onNext(Object o) {
                view.onStudentSaved();
            }
        });
    }

    /**
     * The number is sent with the fixed "1002" argument through the inherited api.
     */
    public void sendVerifyCode(String mobile){
        // On success the view's onCodeSent is called.
        api.sendSmsCode(mobile,"1002").subscribe(new ApiSubscriber<Object>(context) {
            @Override
            public void onNext(Object o) {
                view.onCodeSent();
            }
        });
    }



    /**
     * Lists CityBean names over the list it was given, holding it by reference. setItemListener
     * must be called before rows bind, because bindCity attaches click handling only while
     * itemListener is non-null.
     */
    public class CityAdapter extends RecyclerView.Adapter {
        private List<CityBean> cities;
        MyCollectionAdapter.MyCollectionItemListener itemListener;
        public CityAdapter(List<CityBean> cities) {
            this.cities = cities;
        }
        @NonNull
        @Override
        public CityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createCityHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindCity((CityViewHolder) holder, position);
        }

        @NonNull
        public CityViewHolder createCityHolder(@NonNull ViewGroup parent, int viewType) {
            return new CityViewHolder(LayoutInflater.from(context).inflate(R.layout.item_city, parent, false));
        }

        public void bindCity(@NonNull CityViewHolder holder, final int position) {
            final CityBean cityBean= cities.get(position);
            holder.nameView.setText(cityBean.name);
            if (itemListener!=null){
                // The row index is stored in the tag at bind time and read back on click, so a
                // recycled view reports the row it was last bound to.
                holder.itemView.setTag(position);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemListener.onItemClick(v,(int)v.getTag(),false);
                    }
                });
            }

        }

        @Override
        public int getItemCount() {
            // A null list shows no rows.
            return cities == null ? 0 : cities.size();
        }
        public void setItemListener(MyCollectionAdapter.MyCollectionItemListener listener) {
            this.itemListener = listener;
        }

        public class CityViewHolder extends RecyclerView.ViewHolder{
            TextView nameView;
            public CityViewHolder(View view) {
                super(view);
                nameView= (TextView) view.findViewById(R.id.tvName);
            }
        }
    }


    public void refresh() {

    }

}
