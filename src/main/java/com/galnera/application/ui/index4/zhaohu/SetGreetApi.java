/*
 * Describes the request that saves the greeting. Each setter returns this, so one call chains
 * after the constructor. ZhaoHuViewModel fills exactly one of the two fields per request.
 */
package com.galnera.application.ui.index4.zhaohu;

import com.hjq.http.config.IRequestApi;

/** Sets my greeting text or voice URL; "" clears it, an unset field stays as it is. */
public final class SetGreetApi implements IRequestApi {
    private String greet_text;
    private String greet_voice;

    @Override
    public String getApi() {
        return "api/user/set_greet";
    }

    public SetGreetApi setGreetText(String greet_text) {
        this.greet_text = greet_text;
        return this;
    }

    public SetGreetApi setGreetVoice(String greet_voice) {
        this.greet_voice = greet_voice;
        return this;
    }
}
