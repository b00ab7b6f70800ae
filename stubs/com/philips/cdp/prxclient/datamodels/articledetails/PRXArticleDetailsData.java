// Stand-in for the PRX article details payload (the "data" of the tree's PRXArticleDetailsResponse).
// Nothing in the app reads it, so the object is accepted and nothing of it is kept.
package com.philips.cdp.prxclient.datamodels.articledetails;

import android.os.Parcel;
import android.os.Parcelable;

public class PRXArticleDetailsData implements Parcelable {
    public static final Creator<PRXArticleDetailsData> CREATOR = new Creator<PRXArticleDetailsData>() {
        @Override
        public PRXArticleDetailsData createFromParcel(Parcel source) {
            return new PRXArticleDetailsData();
        }

        @Override
        public PRXArticleDetailsData[] newArray(int size) {
            return new PRXArticleDetailsData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
