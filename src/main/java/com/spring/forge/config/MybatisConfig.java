/*
 * Declares the application's one SqlSessionFactoryBean, joining the Spring-managed DataSource with
 * every mapper XML found on the classpath.
 */
package com.spring.forge.config;

import java.io.IOException;

import javax.sql.DataSource;

import org.mybatis.spring.SqlSessionFactoryBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;

/**
 * MyBatis SqlSessionFactory 配置 —— 业务应用场景。
 * Bean 名称 sqlSessionFactoryBean 与 MybatisMapperScannerConfig 中引用的名称一致。
 */
@Configuration
public class MybatisConfig {

    /**
     * Built over the DataSource from spring.datasource.*, with the generated XML under
     * resources/mapper as mapper locations.
     */
    @Bean
    public SqlSessionFactoryBean sqlSessionFactoryBean(DataSource dataSource) throws IOException {
        SqlSessionFactoryBean factoryBean = new SqlSessionFactoryBean();
        factoryBean.setDataSource(dataSource);
        factoryBean.setMapperLocations(new PathMatchingResourcePatternResolver().getResources("classpath*:mapper/*.xml"));
        return factoryBean;
    }
}
