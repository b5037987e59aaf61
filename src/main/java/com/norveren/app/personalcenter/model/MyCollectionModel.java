/*
 * One page of the user's saved items: the items are in list, and hasNextPage tells whether a
 * further page exists. Each item carries an id, image paths, a title and a creation time, all
 * read-only. A choose flag, set in edit mode, marks the item as selected.
 */
package com.norveren.app.personalcenter.model;

import java.util.List;

/**
 * 我的收藏
 */
public class MyCollectionModel {

    public static class ReturnMapBean {

        private List<ListBean> list;
        private boolean hasNextPage;

        public List<ListBean> getList() {
            return list;
        }

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public static class ListBean {

            private int informationId;
            private String imgPaths;
            private String title;
            private String create_time;
            /**
             * Selection in edit mode; not sent by the server.
             */
            private boolean choose;

            public int getInformationId() {
                return informationId;
            }

            public String getImgPaths() {
                return imgPaths;
            }

            public String getTitle() {
                return title;
            }

            public String getCreate_time() {
                return create_time;
            }

            /**
             * choose starts false, so a freshly loaded item is never pre-selected.
             */
            public boolean isChoose() {
                return choose;
            }

            public void setChoose(boolean choose) {
                this.choose = choose;
            }
        }
    }
}
