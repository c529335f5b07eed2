package com.peltevia.dic.common;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Copies values between objects through getter and setter methods, matching fields by name only.
 * Only fields declared on each object's own class are seen, not inherited ones.
 */
public class ClassReflection {
    /**
     * What invokeGetMethod answers for a field without a getter of its own.
     */
    private static final Object NO_GETTER = new Object();

    /**
     * 将第一个对象中与第二个对象同名属性的值复制到第二个对象中
     * @param object0
     * @param object1
     * @throws Exception
     */
    public static void reflectionAttr(Object object0, Object object1)
            throws Exception {

        Class<?> class0 = Class.forName(object0.getClass().getName());
        Class<?> class1 = Class.forName(object1.getClass().getName());

        Field[] fields0 = class0.getDeclaredFields(); // 获得对象所有属性
        Field[] fields1 = class1.getDeclaredFields(); // 获得对象所有属性

        ClassReflection reflection = new ClassReflection();

        for (Field field0 : fields0) {
            // The getter is called for every source field, even one the target lacks. A field
            // whose getter is not found is not copied, so the target keeps its value.
            Object val0 = reflection.invokeGetMethod(object0, field0.getName(), null); // 调用getter方法获取属性值
            if (val0 == NO_GETTER) {
                continue;
            }

            for (Field field1 : fields1) {
                // Only names are compared. When the types differ, no setter with the source's
                // parameter type is found, and the exception is printed and skipped.
                if (field0.getName().equals(field1.getName())) {
                    Object[] valObj = {val0};
                    reflection.invokeSetMethod(object1, field1.getName(), valObj);
                }
            }
        }

    }

    /**
     * 获取属性值
     * @param object
     * @param fieldName
     * @param param
     * @return
     */
    private Object invokeGetMethod(Object object, String fieldName, Object[] param) {

        // 注意下，默认getter方法就是get+属性名，要是不规范就会找不到方法了。
        String string = fieldName.substring(0, 1).toUpperCase()
                + fieldName.substring(1);

        try {

            Class<?> c = Class.forName(object.getClass().getName());

            // getDeclaredMethod sees only methods of this exact class, so inherited getters and
            // "is" getters are not found.
            Method method = c.getDeclaredMethod("get" + string);

            return method.invoke(object);

        } catch (Exception e) {

            e.printStackTrace();

        }

        return NO_GETTER;

    }

    /**
     * 设置属性值
     * @param object
     * @param fieldName
     * @param param
     * @return
     */
    private Object invokeSetMethod(Object object, String fieldName,
                                   Object[] param) {

        // 注意下，你默认setter方法就是set+属性名，这样你setter方法中参数类型你就知道了，要是不规范就会找不到方法了。
        String string = fieldName.substring(0, 1).toUpperCase()
                + fieldName.substring(1);

        try {
            Class<?>[] paramClass = new Class<?>[1];
            Class<?> c = Class.forName(object.getClass().getName());
            Field field = c.getDeclaredField(fieldName);
            paramClass[0] = field.getType();
            // The setter must take exactly the target field's declared type.
            Method method = c.getDeclaredMethod("set" + string, paramClass);

            return method.invoke(object, param);

        } catch (Exception e) {

            e.printStackTrace();

        }

        return "";

    }
}
