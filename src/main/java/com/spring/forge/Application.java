/*
 * Spring Boot entry point that, once the context is up, asks CodeGenerator for the configured
 * table names and generates code for each table in list order. If no table names are configured,
 * it only logs and returns.
 */
package com.spring.forge;

import com.spring.forge.generator.CodeGenerator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.CommandLineRunner;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.context.properties.ConfigurationPropertiesScan;

/**
 * 代码生成器主启动类。
 *
 * <ul>
 *   <li>实现 CommandLineRunner —— 启动后自动遍历 forge.codegen.table-names 批量生成；</li>
 *   <li>启用 ConfigurationPropertiesScan —— 将 GeneratorProperties 纳入 Spring 管理。</li>
 * </ul>
 */
@SpringBootApplication
@ConfigurationPropertiesScan
public class Application implements CommandLineRunner {

    private static final Logger log = LoggerFactory.getLogger(Application.class);

    private final CodeGenerator codeGenerator;

    public Application(CodeGenerator codeGenerator) {
        this.codeGenerator = codeGenerator;
    }

    public static void main(String[] args) {
        SpringApplication.run(Application.class, args);
    }

    @Override
    public void run(String... args) {
        String[] tableNames = codeGenerator.getTableNames();
        // getTableNames returns an empty array when forge.codegen.table-names is unset or empty,
        // so in that case the run ends here.
        if (tableNames == null || tableNames.length == 0) {
            log.info("未配置 forge.codegen.table-names，跳过业务代码生成。");
            return;
        }
        log.info("==================== 开始生成业务代码 ====================");
        for (String tableName : tableNames) {
            log.info("正在为表 [{}] 生成代码...", tableName);
            // A RuntimeException from one table propagates out of run, so tables later in the list
            // are not processed.
            codeGenerator.generate(tableName);
        }
        log.info("==================== 全部代码生成完毕 ====================");
    }
}
