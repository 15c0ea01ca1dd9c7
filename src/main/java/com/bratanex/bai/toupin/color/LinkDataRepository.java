/*
 * Builds a matching game from a JSON asset in which each array entry yields a left image card and
 * a right text card, both given the entry index. The result lists all left cards in file order,
 * followed by the right cards in random order.
 */
package com.bratanex.bai.toupin.color;

import android.content.Context;

import com.bratanex.bai.toupin.entity.LinkDataBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 读取assets中的连线游戏：JSON数组，每项 {"img": 图片路径, "text": 文字}
 */
public class LinkDataRepository {
    private static final LinkDataRepository instance = new LinkDataRepository();

    public static LinkDataRepository getInstance() {
        return instance;
    }

    /**
     * 左列图片按文件顺序，右列文字打乱；文件缺失或有误时返回空列表
     */
    public List<LinkDataBean> load(Context context, String path) {
        List<LinkDataBean> left = new ArrayList<>();
        List<LinkDataBean> right = new ArrayList<>();
        try (InputStream in = context.getAssets().open(path)) {
            // Reads in a loop because a single read may return fewer bytes than requested.
            byte[] bytes = new byte[in.available()];
            int read = 0;
            while (read < bytes.length) read += in.read(bytes, read, bytes.length - read);
            JSONArray array = new JSONArray(new String(bytes, "UTF-8"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject pair = array.getJSONObject(i);
                left.add(new LinkDataBean(LinkDataBean.LEFT, pair.getString("img"), i));
                right.add(new LinkDataBean(LinkDataBean.RIGHT, pair.getString("text"), i));
            }
        } catch (Exception e) {
            return new ArrayList<>();
        }
        Collections.shuffle(right);
        left.addAll(right);
        return left;
    }
}
