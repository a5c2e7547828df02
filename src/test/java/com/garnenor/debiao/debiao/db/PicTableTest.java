/*
 * Saves three pictures under two user ids through the shared database's PicDao, then checks that
 * queryallpic_la returns only the rows of the user id it is given.
 */
package com.garnenor.debiao.debiao.db;

import static org.junit.Assert.assertEquals;

import com.garnenor.debiao.AppTestBase;
import com.garnenor.debiao.debiao.db.dao.PicDao;
import com.garnenor.debiao.debiao.db.table.Pic;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PicTableTest extends AppTestBase {
    /**
     * Sets only the id, userid and name of the new Pic; no other field is filled in.
     */
    private static Pic pic(int id, int userid, String name) {
        Pic pic = new Pic();
        pic.setId(id);
        pic.setUserid(userid);
        pic.setName(name);
        return pic;
    }

    @Test
    public void savedPhotosAreListedForTheirDoctorOnly() {
        PicDao dao = UserDatabase.getInstance().getPicDao();
        dao.insertPicList(Arrays.asList(pic(1, 7, "a"), pic(2, 7, "b"), pic(3, 8, "c")));

        List<String> names = new ArrayList<>();
        for (Pic pic : dao.queryallpic_la(7)) {
            names.add(pic.getName());
        }
        // Rows "a" and "b" must come back in that order, and row "c" (userid 8) must be left out.
        assertEquals(Arrays.asList("a", "b"), names);
        assertEquals(1, dao.queryallpic_la(8).size());
    }
}
