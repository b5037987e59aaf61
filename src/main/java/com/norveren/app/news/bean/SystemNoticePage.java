/*
 * One page of home notices plus page number, page size, total pages and a next-page flag.
 */
package com.norveren.app.news.bean;

import com.norveren.app.center.model.HomeNoticeBean;

import java.util.List;

public class SystemNoticePage {

    public List<HomeNoticeBean> list;
    public int pageNum;
    public int pageSize;
    public int totalPage;
    public boolean hasNextPage;
}
