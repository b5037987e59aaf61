/*
 * Records the notice's time before anything is shown, then loads its image. An image tap opens the
 * jump URL in HomeWebActivity if there is one; the close button only closes.
 */
package com.norveren.app.center.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.norveren.app.R;
import com.norveren.app.UserSession;
import com.norveren.app.center.model.HomePopBean;
import com.norveren.app.common.base.BaseActivity;
import com.norveren.app.common.util.ImageLoader;

/**
 * The home page's pop-up notice (extra "HomePopBean"). Its time is recorded in the session user,
 * so HomeFragment shows each notice once.
 */
public class DialogActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog);
        final HomePopBean pop = (HomePopBean) getIntent().getSerializableExtra("HomePopBean");
        // The time is recorded on open, not on tap, so a notice counts as seen even when it is
        // closed. save is needed because getUser's object changes only in memory.
        UserSession.getInstance().getUser().popTimeStamp = pop.createTimeStamp;
        UserSession.getInstance().save();

        ImageView image = (ImageView) findViewById(R.id.iv_image);
        ImageLoader.loadImage(pop.imgPath, image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or absent jumpUrl makes the tap just close the notice.
                if (!TextUtils.isEmpty(pop.jumpUrl)) {
                    Intent intent = new Intent(DialogActivity.this, HomeWebActivity.class);
                    intent.putExtra("jumpUrl", pop.jumpUrl);
                    startActivity(intent);
                }
                // finish runs in both cases, so Back from the web page does not come back to the
                // notice.
                finish();
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
