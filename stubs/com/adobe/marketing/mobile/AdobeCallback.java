// Stand-in for the Adobe Mobile SDK's AdobeCallback: the callback that receives an SDK answer.
package com.adobe.marketing.mobile;

public interface AdobeCallback<T> {
    void call(T value);
}
