/*
 * Holds one server answer for the message list. The unread count sits at the top and the messages
 * are nested two levels down in allMess.list, each with its own read flag that the client may
 * change through setReaded.
 */
package com.obrilor.driver.bean;

import java.util.List;

/**
 * A page of messages with the count of unread ones.
 */
public class AllMessageBean {
    /**
     * Count sent by the server with this page; changing a row's readed flag does not change this
     * value.
     */
    private int unread;
    private AllMessBean allMess;

    public int getUnread() {
        return unread;
    }

    public AllMessBean getAllMess() {
        return allMess;
    }

    public static class AllMessBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * readed: 0 unread, 1 read.
         */
        public static class ListBean {
            private int id;
            private String title;
            private String createTime;
            private String summary;
            private int readed;
            private String typeIcon;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getSummary() {
                return summary;
            }

            public int getReaded() {
                return readed;
            }

            /**
             * The only setter in the bean, so readed is the one field the client can change after
             * parsing.
             */
            public void setReaded(int readed) {
                this.readed = readed;
            }

            public String getTypeIcon() {
                return typeIcon;
            }
        }
    }
}
