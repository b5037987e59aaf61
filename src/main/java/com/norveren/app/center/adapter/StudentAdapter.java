/*
 * RecyclerView adapter for a student list. Each StudentModel.ReturnMapBean becomes an item_student
 * row showing its grade, its name, "ID:" followed by the student id, and an avatar chosen from the
 * sex field. The row's edit view carries the row position as a tag, and clicks on it go to the
 * ItemClickListener set through setOnItemClickListener.
 */
package com.norveren.app.center.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norveren.app.R;
import com.norveren.app.center.model.StudentModel;
import com.norveren.app.personalcenter.contract.ItemClickListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class StudentAdapter extends RecyclerView.Adapter {
    private List<StudentModel.ReturnMapBean> students;
    private Context context;

    public StudentAdapter(List<StudentModel.ReturnMapBean> students, Context context) {
        // The list is kept by reference and may be null, in which case getItemCount reports zero
        // items.
        this.students = students;
        this.context = context;
    }

    @NonNull
    @Override
    public StudentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StudentHolder(LayoutInflater.from(context).inflate(R.layout.item_student,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        StudentHolder vh = (StudentHolder) holder;
        StudentModel.ReturnMapBean bean=students.get(position);
        vh.gradeView.setText(bean.getGrade());
        vh.nameView.setText(bean.getStuName());
        vh.idView.setText("ID:"+bean.getStuID());
        // Only an exact match with the literal picks the boy icon; any other value, including
        // null, gets the girl icon.
        if ("男".equals(bean.getSex())){
            vh.avatarView.setImageResource(R.mipmap.boy);
        }else {
            vh.avatarView.setImageResource(R.mipmap.girl);
        }


        //给子view打上标记
        vh.editView.setTag(position);
        // The listener is read when a row is bound, so it should be set before rows bind. Rows
        // bound earlier get no click handler until they are bound again.
        if (listener != null)
        vh.editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position comes from the tag written at bind time, so it is the row's
                // position as of its last bind, for example 3 for the fourth row.
                int position = (int) v.getTag();
                listener.onItemClick(v,position);
            }
        });
    }

    private ItemClickListener listener;


    public void setOnItemClickListener(ItemClickListener listener){
        this.listener=listener;
    }


    @Override
    public int getItemCount() {
        return students==null?0:students.size();
    }

    /**
     * Looks up its five views once in the constructor, so binding only has to set their content.
     */
    public class StudentHolder extends RecyclerView.ViewHolder{
        TextView nameView;
        TextView idView;
        TextView gradeView;
        TextView editView;
        CircleImageView avatarView;
        public StudentHolder(View itemView) {
            super(itemView);
            nameView=itemView.findViewById(R.id.tvStudentName);
            idView=itemView.findViewById(R.id.tvStudentID);
            gradeView=itemView.findViewById(R.id.tvGrad);
            editView=itemView.findViewById(R.id.tvEdite);
            avatarView=itemView.findViewById(R.id.ciStudentHead);
        }
    }

}
