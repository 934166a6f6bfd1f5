/*
 * Plain field holder for third-party authorization data; fastjson serializes its public fields in
 * UserApiClient.postWithPhone and postUserInfo.
 */
package unnamed;

/**
 * 第三方授权得到的用户信息
 */
public class ActionEvent {
    public String infoFirst;
    public String infoSecond;
    public String infoThird;
    public String infoFourth;
    public String infoFifth;
    public String infoSixth;
    public String infoSeventh;
    public String infoEighth;
    public String infoNinth;
    public String infoTenth;
    public String infoEleventh;
}
