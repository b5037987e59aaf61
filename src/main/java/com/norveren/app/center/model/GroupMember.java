/*
 * Holds one group member's user and group ids, name, group nickname, sex, avatar, accept, mute and
 * flag states and an isCheck marker, and can be serialized. Equality and hashing both cover all
 * ten of these fields, so two members match only when every field agrees, isCheck included.
 */
package com.norveren.app.center.model;

import java.io.Serializable;

public class GroupMember implements Serializable {


    public String user_name;
    public int acceptState;
    public String sex;
    public int mute_state;
    public String group_id;
    public String group_nick;
    public int flag;
    public String user_id;
    public boolean isCheck;
    public String avatar;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GroupMember)) return false;

        GroupMember that = (GroupMember) o;

        if (acceptState != that.acceptState) return false;
        if (mute_state != that.mute_state) return false;
        if (flag != that.flag) return false;
        if (isCheck != that.isCheck) return false;
        if (user_name != null ? !user_name.equals(that.user_name) : that.user_name != null)
            return false;
        if (sex != null ? !sex.equals(that.sex) : that.sex != null) return false;
        if (group_id != null ? !group_id.equals(that.group_id) : that.group_id != null)
            return false;
        if (group_nick != null ? !group_nick.equals(that.group_nick) : that.group_nick != null)
            return false;
        if (user_id != null ? !user_id.equals(that.user_id) : that.user_id != null) return false;
        return avatar != null ? avatar.equals(that.avatar) : that.avatar == null;

    }

    @Override
    public int hashCode() {
        int result = acceptState;
        result = 31 * result + (user_name != null ? user_name.hashCode() : 0);
        result = 31 * result + mute_state;
        result = 31 * result + flag;
        result = 31 * result + (sex != null ? sex.hashCode() : 0);
        result = 31 * result + (group_id != null ? group_id.hashCode() : 0);
        result = 31 * result + (group_nick != null ? group_nick.hashCode() : 0);
        result = 31 * result + (user_id != null ? user_id.hashCode() : 0);
        result = 31 * result + (avatar != null ? avatar.hashCode() : 0);
        result = 31 * result + (isCheck ? 1 : 0);
        return result;
    }
}
