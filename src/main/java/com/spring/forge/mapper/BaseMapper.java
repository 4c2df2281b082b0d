package com.spring.forge.mapper;

import tk.mybatis.mapper.common.Mapper;

/**
 * 通用 Mapper 基础接口，所有生成的 Mapper 均继承它，提供单表增删改查。
 *
 * @param <T> 实体类型
 */
public interface BaseMapper<T> extends Mapper<T> {
}
