/*
 * Wraps a response that carries an integer type, a message and a list of student records. Each
 * record is a ReturnMapBean that can be serialized and cloned, and it holds the student's id,
 * name, sex, phone, parent, school, code, area, grade and city values. All state is private and is
 * read and written through plain getter and setter pairs. Only the nested record implements
 * Serializable; the wrapper does not.
 */
package com.norveren.app.center.model;

import java.io.Serializable;
import java.util.List;

public class StudentModel {

    private int type;
    private String msg;
    /**
     * Stays null until setReturnMap assigns a list.
     */
    private List<ReturnMapBean> returnMap;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<ReturnMapBean> getReturnMap() {
        return returnMap;
    }

    public void setReturnMap(List<ReturnMapBean> returnMap) {
        this.returnMap = returnMap;
    }

    /**
     * Grade is stored beside a separate gradeId string, and city and citySon beside cityId and
     * citySonId strings. Setting one value of a pair never updates the other, so callers must keep
     * each pair in step themselves.
     */
    public static class ReturnMapBean implements Serializable, Cloneable{

        private int AreaID;
        private String Parent;
        private int StuID;
        private String Phone;
        private String Grade;
        private String StuName;
        private String MyCode;
        private String School;
        private String Sex;


        private String city;
        private String citySon;
        private String cityId;
        private String citySonId;
        private String gradeId;
        @Override
        public  Object clone(){
            ReturnMapBean o = null;
            try{
                o = (ReturnMapBean)super.clone();//Object 中的clone()识别出你要复制的是哪一个对象。
            }catch(CloneNotSupportedException e){
                // Object.clone throws this only for classes that do not implement Cloneable, and
                // this class does. If it were thrown, the method would print it and return null.
                System.out.println(e.toString());
            }
            return o;
        }

        /**
         * None of these accessors validates its input, so null and empty strings are stored
         * exactly as given.
         */
        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCitySon() {
            return citySon;
        }

        public void setCitySon(String citySon) {
            this.citySon = citySon;
        }

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getCitySonId() {
            return citySonId;
        }

        public void setCitySonId(String citySonId) {
            this.citySonId = citySonId;
        }

        public String getGradeId() {
            return gradeId;
        }

        public void setGradeId(String gradeId) {
            this.gradeId = gradeId;
        }

        public int getAreaID() {
            return AreaID;
        }

        public void setAreaID(int AreaID) {
            this.AreaID = AreaID;
        }

        public String getParent() {
            return Parent;
        }

        public void setParent(String Parent) {
            this.Parent = Parent;
        }

        public int getStuID() {
            return StuID;
        }

        public void setStuID(int StuID) {
            this.StuID = StuID;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }

        public String getGrade() {
            return Grade;
        }

        public void setGrade(String Grade) {
            this.Grade = Grade;
        }

        public String getStuName() {
            return StuName;
        }

        public void setStuName(String StuName) {
            this.StuName = StuName;
        }

        public String getMyCode() {
            return MyCode;
        }

        public void setMyCode(String MyCode) {
            this.MyCode = MyCode;
        }

        public String getSchool() {
            return School;
        }

        public void setSchool(String School) {
            this.School = School;
        }

        public String getSex() {
            return Sex;
        }

        public void setSex(String Sex) {
            this.Sex = Sex;
        }


    }
}
