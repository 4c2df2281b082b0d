/*
 * Pins the two naming rules: table names to UpperCamel class names, and class names to lower-case
 * request paths where a digit stays in its word.
 */
package com.spring.forge.generator;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class NamingUtilsTest {

    @Test
    void namesFollowTheTableAndClassName() {
        assertEquals("TbSysUser", NamingUtils.tableNameConvertUpperCamel("tb_sys_user"));
        assertEquals("/tb/sys/user", NamingUtils.pojoNameConvertMappingPath("TbSysUser"));
        assertEquals("/tb/user2", NamingUtils.pojoNameConvertMappingPath("TbUser2"));
    }
}
