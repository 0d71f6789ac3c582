/*
 * Lists the news messages that the splash screen stored locally, one text row per message, with an
 * empty-state view when none are stored.
 */
package com.milalix.youxt.tvbox.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.milalix.youxt.tvbox.R;
import com.milalix.youxt.tvbox.bean.NewInformation;
import com.milalix.youxt.tvbox.utils.SeriaUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心：启动时保存的新消息
 */
public class MessageCenterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        ListView lvMessage = (ListView) findViewById(R.id.lv_message_center);
        // The empty view appears whenever the adapter has zero rows, including when nothing was
        // stored.
        lvMessage.setEmptyView(findViewById(R.id.tv_message_center_empty));

        List<String> messages = new ArrayList<String>();
        // Reads the same key that SplashActivity writes; a null result leaves the list empty.
        List<NewInformation> news = SeriaUtils.commonDeSeriaData(null, "newInformationName1");
        if (news != null) {
            for (NewInformation item : news) {
                // Row text is send time, two spaces and headline, then the content on a second
                // line.
                messages.add(item.getSendTime() + "  " + item.getHeadline() + "\n" + item.getContent());
            }
        }
        lvMessage.setAdapter(new ArrayAdapter<String>(this, R.layout.item_message_center, messages));
    }
}
