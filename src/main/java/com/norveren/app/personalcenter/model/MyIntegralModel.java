/*
 * Holds a points response as a mutable bean: a top-level type code and message, and a returnMap
 * with a total plus a list of per-entry records, each carrying a date, a reason and an integer
 * value. Everything is read and written only through plain getters and setters.
 */
package com.norveren.app.personalcenter.model;

import java.util.List;

/**
 * 积分类
 */

public class MyIntegralModel {

  /**
   * Null until set; callers must check it before reading the total or the entry list.
   */
  private ReturnMapBean returnMap;
  private int type;
  private String msg;

  public ReturnMapBean getReturnMap() {
    return returnMap;
  }

  public void setReturnMap(ReturnMapBean returnMap) {
    this.returnMap = returnMap;
  }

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

  /**
   * The total is kept as text while each entry's value is an int, so nothing here computes the
   * total from the entries.
   */
  public static class ReturnMapBean {

    private String totalJifen;
    /**
     * May be null or empty when there are no entries; nothing here creates a default list.
     */
    private List<DataBean> Data;

    public String getTotalJifen() {
      return totalJifen;
    }

    public void setTotalJifen(String totalJifen) {
      this.totalJifen = totalJifen;
    }

    public List<DataBean> getData() {
      return Data;
    }

    public void setData(List<DataBean> Data) {
      this.Data = Data;
    }

    public static class DataBean {

      private String JiFenDate;
      private String JiFenReason;
      private int JiFenValue;

      public int getJiFenValue() {
        return JiFenValue;
      }

      public void setJiFenValue(int JiFenValue) {
        this.JiFenValue = JiFenValue;
      }

      public String getJiFenReason() {
        return JiFenReason;
      }

      public void setJiFenReason(String JiFenReason) {
        this.JiFenReason = JiFenReason;
      }

      public String getJiFenDate() {
        return JiFenDate;
      }

      public void setJiFenDate(String JiFenDate) {
        this.JiFenDate = JiFenDate;
      }
    }
  }
}
