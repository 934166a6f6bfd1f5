/*
 * Converts objects to and from JSON with fastjson so that ARouter can use it as its serialization
 * service.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.fastjson.JSON;

import java.lang.reflect.Type;

public class FastJsonSerializer implements SerializationService {

    /**
     * No setup is needed because every call goes through fastjson's static JSON facade.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public <T> T json2Object(String text, Class<T> tClass) {
        // Delegates to parseObject, so Class and Type targets take the same fastjson path.
        return parseObject(text, tClass);
    }

    @Override
    public String object2Json(Object object) {
        return JSON.toJSONString(object);
    }

    @Override
    public <T> T parseObject(String input, Type clazz) {
        return JSON.parseObject(input, clazz);
    }

}
