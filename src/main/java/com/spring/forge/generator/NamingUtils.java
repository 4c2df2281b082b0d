/*
 * Static helpers that turn table names into class names and class names into request paths, and
 * that give the project root and source folders.
 */
package com.spring.forge.generator;

import org.mybatis.generator.internal.util.JavaBeansUtil;

/**
 * 命名与路径工具类。
 *
 * <p>类名推导与 MyBatis Generator 保持一致，保证模板生成的文件名与 POJO 类名对应。</p>
 */
final class NamingUtils {

    private NamingUtils() {
    }

    /**
     * 项目根目录，即当前工作目录。
     */
    static String projectRoot() {
        // Read on every call, so changing the user.dir property moves the root.
        return System.getProperty("user.dir");
    }

    static String javaSourcePath() {
        return "/src/main/java/";
    }

    static String resourcesPath() {
        return "/src/main/resources/";
    }

    /**
     * 表名转大驼峰，例如 tb_sys_user → TbSysUser。
     */
    static String tableNameConvertUpperCamel(String tableName) {
        return JavaBeansUtil.getCamelCaseString(tableName, true);
    }

    /**
     * 类名转请求路径，每个单词一段并转小写，例如 TbSysUser → /tb/sys/user。
     */
    static String pojoNameConvertMappingPath(String pojoName) {
        // A slash goes in only where a lower-case letter or digit meets an upper-case letter, so
        // TbUser2 gives /tb/user2 and HTTPServer stays one segment, /httpserver.
        return "/" + pojoName.replaceAll("(?<=[a-z0-9])(?=[A-Z])", "/").toLowerCase();
    }
}
