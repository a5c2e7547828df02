/*
 * Maps the patient-list reply into groups, each a list of patients with an id, name, phone and
 * index letter. ListBean implements Indexable, so ContactsAdapter can group rows under sticky
 * headers by getIndex, and ZSideBar can find the first row for a touched letter.
 */
package com.garnenor.debiao.debiao.SubclassesPhoto.SearchPerson;

import com.garnenor.debiao.debiao.SubclassesPhoto.SearchPerson.view.Indexable;

import java.util.List;

/**
 * Reply of getPatientsList: the doctor's patients grouped by initial letter.
 */
public class PersonBean {
    private String resCode;
    private String resMsg;
    /**
     * ContactsAdapter shows a single flat list of ListBean, so the patients inside these groups
     * have to be collected into one list before they are shown.
     */
    private List<ResBodyBean> resBody;

    public String getResCode() {
        return resCode;
    }

    public void setResCode(String resCode) {
        this.resCode = resCode;
    }

    public String getResMsg() {
        return resMsg;
    }

    public void setResMsg(String resMsg) {
        this.resMsg = resMsg;
    }

    public List<ResBodyBean> getResBody() {
        return resBody;
    }

    public void setResBody(List<ResBodyBean> resBody) {
        this.resBody = resBody;
    }

    public static class ResBodyBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Indexable {
            private int id;
            private String name;
            private String tel;
            /**
             * Needs to equal one of ZSideBar's letters, "A".."Z" or "#", for a side-bar touch to
             * reach this row; ContactsAdapter's header id uses only its first character.
             */
            private String index;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTel() {
                return tel;
            }

            public void setTel(String tel) {
                this.tel = tel;
            }

            @Override
            public String getIndex() {
                return index;
            }

            public void setIndex(String index) {
                this.index = index;
            }
        }
    }
}
