package unnamed;

import com.telmeno.core.base.common.account.UserInfoBean;
import com.telmeno.core.base.net.RequestCallback;

/**
 * 领取金币的结果：成功带更新后的用户信息，失败带原因
 */
public interface UserCallback extends RequestCallback<UserInfoBean> {
}
