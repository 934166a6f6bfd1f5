// Stand-in for the ad SDK's privacy-agreement listener (not served by any registry): a() = the user agreed,
// a(int) = a user action on the privacy screen (0 shown, 1 agreed, 2 declined in this stand-in).
package com.telmeno.core.privacyAgreement;

public interface a {
    void a();

    void a(int actionType);
}
