/*
 * List adapter for school messages. setMessages replaces a private copy of the message list, and
 * each row shows a MsgBean's title, teacher, send date, student name and teacher icon. Row views
 * are recycled, and a SchoolHolder kept in each view's tag saves repeating the view lookups.
 */
package com.norveren.app.center.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norveren.app.R;
import com.norveren.app.center.model.MsgBean;
import com.norveren.app.common.util.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class HomeSchoolAdapter extends BaseAdapter{

    List<MsgBean> messages = new ArrayList<>();

    public void setMessages(List<MsgBean> messages) {
        // Null input empties the list. Copying detaches the adapter from the caller's list, so
        // edits made there need another call.
        this.messages.clear();
        if (messages!=null){
            this.messages.addAll(messages);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the message.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView==null){
            convertView = View.inflate(parent.getContext(), R.layout.item_home_school,null);
        }
        SchoolHolder holder = SchoolHolder.from(convertView);
        MsgBean msg = messages.get(position);
        holder.mTvTheme.setText(msg.MsgTitle);
        holder.mTvTeacher.setText(msg.Teacher);
        // SendDate is shown exactly as given, with no formatting here.
        holder.mTvTime.setText(msg.SendDate);
        holder.mTvStudent.setText(msg.StuName);
        ImageLoader.loadImage(msg.Teachericon,holder.mCivIcon);
        return convertView;
    }

    static class SchoolHolder{
        @Bind(R.id.civ_icon)
        CircleImageView mCivIcon;
        @Bind(R.id.tv_teacher)
        TextView mTvTeacher;
        @Bind(R.id.tv_theme)
        TextView mTvTheme;
        @Bind(R.id.tv_student)
        TextView mTvStudent;
        @Bind(R.id.tv_time)
        TextView mTvTime;

        SchoolHolder(View view) {
            ButterKnife.bind(this,view);
        }

        /**
         * Binds only when the view has no holder yet, then stores the holder so later calls for
         * the same recycled view reuse it.
         */
        public static SchoolHolder from(View view){
            SchoolHolder holder = (SchoolHolder) view.getTag();
            if (holder==null){
                holder = new SchoolHolder(view);
                view.setTag(holder);
            }
            return holder;
        }
    }
}
