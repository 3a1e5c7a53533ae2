/*
 * Hands out click listeners chosen by a string key, and extends View, which supplies
 * View.OnClickListener and a Context constructor. The empty key yields a listener that does
 * nothing and MAIN_ACTIVITY_BTN_SHARE yields one that opens a share chooser. Any other key yields
 * null, which callers must handle.
 */
package ir.quavirex.app.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import ir.quavirex.app.DataModel;

public class ClickListener extends View {
    Context mContext;

    public ClickListener(Context context) {
        super(context);
        mContext = context;
    }

    public OnClickListener onClickListener(String key) {
        // Created on every call, even for keys that return null; the share listener reads the
        // download link from it at click time.
        DataModel dataModel = new DataModel(mContext, false);
        switch (key) {
            default:
                return null;
            case "":
                return new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                };
            case "MAIN_ACTIVITY_BTN_SHARE":
                return new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Fixed message text followed by the download link and a trailing slash,
                        // sent as plain text.
                        String text = "دریافت آنی خلافی خودروی خود با قابلیت پرداخت همزمان قبض خلافی!" + "\n کلیک از جزئیات تخلفات خودروی خودتون شامل: تاریخ تخلف , نوع تخلف, شهر , محل تخلف , مبلغ جریمه و توضیحات علت جریمه آگاهی پیدا کنید و هر کدوم رو که خواستید پرداخت کنید! یعنی استعلام خلافی ماشین راحت تر از همیشه\n" + dataModel.getDownloadLink() + "/";
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "به اشتراک گذاری");
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, text);
                        // The chooser makes the system ask for a target app on each share instead
                        // of using a default.
                        mContext.startActivity(Intent.createChooser(sharingIntent, "به اشتراک گذاری"));
                    }
                };

        }

    }
}
