// Stand-in for the ad SDK's config (com.telmeno.core.adcore.core.i; the SDK is not served): K() starts a
// config, each chained setter keeps its value (by setter name and type, as the SDK's obfuscated names give no
// more), a() finishes it. The SDK side reads the target activity and the page-launch interceptor from it.
package com.telmeno.core.adcore.core;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.NatureChecker;

public class i implements AdConfig {
    private final Map<String, Object> values = new HashMap<>();
    private boolean built;

    public static i K() {
        return new i();
    }

    private i put(String key, Object value) {
        if (built) {
            throw new IllegalStateException("config already built");
        }
        values.put(key, value);
        return this;
    }

    public i a() {
        built = true;
        return this;
    }

    public Object get(String key) {
        return values.get(key);
    }

    public Class<?> getTargetActivityClass() {
        return (Class<?>) values.get("c:Class");
    }

    public Class<?> getRunInterceptorClass() {
        return (Class<?>) values.get("d:Class");
    }

    /** the host's third-party statistics (a(Class)), which the SDK hands each statistics event */
    public Class<?> getThirdPartyStatisticsClass() {
        return (Class<?>) values.get("a:Class");
    }

    /** which setter carries the OAID SDK's certificate is not known: none is read */
    @Override
    public String getOaidCert() {
        return null;
    }

    @Override
    public boolean isForceOaidFetch() {
        return false;
    }

    /** whether the SDK may read the location: which setter carries it is not known, so it may not */
    public boolean isLocationEnabled() {
        return false;
    }

    /** the first flag the app hands (its debug switch) */
    public boolean isTestMode() {
        return Boolean.TRUE.equals(values.get("a:boolean"));
    }

    /** whether the SDK also writes its logs to a file: the app's second debug flag (k); which setter carries it is
     *  not known */
    public boolean isLogToFile() {
        return Boolean.TRUE.equals(values.get("k:boolean"));
    }

    /** the app's channel (p) */
    public String getChannel() {
        return (String) values.get("p:String");
    }

    /** the server part of the SDK's calls: a hidden literal of the app's (u); which setter carries it is not known */
    public String getHost() {
        return (String) values.get("u:String");
    }

    /** the channel the app sets over its own: none of the config's setters is known to carry one, so none */
    public String getCustomChannel() {
        return null;
    }

    public i a(boolean value) {
        return put("a:boolean", value);
    }

    public i a(int value) {
        return put("a:int", value);
    }

    public i a(String value) {
        return put("a:String", value);
    }

    public i b(String value) {
        return put("b:String", value);
    }

    public i c(String value) {
        return put("c:String", value);
    }

    public i d(String value) {
        return put("d:String", value);
    }

    public i Q(String value) {
        return put("Q:String", value);
    }

    public i aj(String value) {
        return put("aj:String", value);
    }

    public i m(String value) {
        return put("m:String", value);
    }

    public i p(String value) {
        return put("p:String", value);
    }

    public i u(String value) {
        return put("u:String", value);
    }

    public i b(int value) {
        return put("b:int", value);
    }

    public i c(int value) {
        return put("c:int", value);
    }

    public i s(String value) {
        return put("s:String", value);
    }

    public i r(String value) {
        return put("r:String", value);
    }

    public i a(j.a value) {
        return put("a:j.a", value);
    }

    public i g(String value) {
        return put("g:String", value);
    }

    public i h(String value) {
        return put("h:String", value);
    }

    public i v(String value) {
        return put("v:String", value);
    }

    public i a(c value) {
        return put("a:c", value);
    }

    public i a(b value) {
        return put("a:b", value);
    }

    public i ai(String value) {
        return put("ai:String", value);
    }

    public i j(boolean value) {
        return put("j:boolean", value);
    }

    public i G(String value) {
        return put("G:String", value);
    }

    public i A(String value) {
        return put("A:String", value);
    }

    public i B(String value) {
        return put("B:String", value);
    }

    public i H(String value) {
        return put("H:String", value);
    }

    public i j(String value) {
        return put("j:String", value);
    }

    public i k(String value) {
        return put("k:String", value);
    }

    public i l(String value) {
        return put("l:String", value);
    }

    public i K(String value) {
        return put("K:String", value);
    }

    public i L(String value) {
        return put("L:String", value);
    }

    public i M(String value) {
        return put("M:String", value);
    }

    public i P(String value) {
        return put("P:String", value);
    }

    public i O(String value) {
        return put("O:String", value);
    }

    public i ah(String value) {
        return put("ah:String", value);
    }

    public i ag(String value) {
        return put("ag:String", value);
    }

    public i C(String value) {
        return put("C:String", value);
    }

    public i f(String value) {
        return put("f:String", value);
    }

    public i S(String value) {
        return put("S:String", value);
    }

    public i T(String value) {
        return put("T:String", value);
    }

    public i t(String value) {
        return put("t:String", value);
    }

    public i c(Class<?> value) {
        return put("c:Class", value);
    }

    public i d(Class<?> value) {
        return put("d:Class", value);
    }

    public i z(String value) {
        return put("z:String", value);
    }

    public i k(boolean value) {
        return put("k:boolean", value);
    }

    public i b(boolean value) {
        return put("b:boolean", value);
    }

    public i a(Class<?> value) {
        return put("a:Class", value);
    }

    public i m(boolean value) {
        return put("m:boolean", value);
    }

    public i f(int value) {
        return put("f:int", value);
    }

    public i g(int value) {
        return put("g:int", value);
    }

    public i b(List<String> value) {
        return put("b:List", value);
    }

    public i a(NatureChecker value) {
        return put("a:NatureChecker", value);
    }

    public i Z(String value) {
        return put("Z:String", value);
    }

    public i a(List<String> value) {
        return put("a:List", value);
    }

    public i Y(String value) {
        return put("Y:String", value);
    }
}
