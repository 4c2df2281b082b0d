package com.spring.forge.generator;

import com.spring.forge.config.GeneratorProperties;

import java.io.IOException;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * 代码生成入口 —— 框架层组件。
 *
 * <p>统一编排 POJO / Mapper（MyBatisGeneratorService）和 Service / ServiceImpl / Controller（TemplateRenderer）的生成流程。</p>
 *
 * <p>使用示例：
 * <pre>
 *   generator.generate("tb_sys_user", "tb_blog_article");
 * </pre>
 */
@Component
public class CodeGenerator {

    private final GeneratorProperties props;
    private final MyBatisGeneratorService myBatisGen;
    private final TemplateRenderer templateRenderer;

    /**
     * The helpers are plain objects built here, not beans. An IOException from TemplateRenderer
     * fails this component's creation and so the context startup.
     */
    public CodeGenerator(GeneratorProperties props) throws IOException {
        this.props = props;
        this.myBatisGen = new MyBatisGeneratorService(props);
        this.templateRenderer = new TemplateRenderer(props);
    }

    /**
     * 为指定表生成全套业务代码。
     *
     * <p>生成的文件列表：
     * <ul>
     *   <li>POJO</li>
     *   <li>Mapper</li>
     *   <li>Mapper XML — {@code resources/mapper/{TableName}Mapper.xml}</li>
     *   <li>Service</li>
     *   <li>ServiceImpl</li>
     *   <li>Controller</li>
     * </ul>
     *
     * @param tableNames 数据库表名列表（如 tb_sys_user）
     */
    public void generate(String... tableNames) {
        // Each table uses the derived class name; passing null as pojoName means the name comes
        // from the table name.
        for (String tableName : tableNames) {
            generateByPojoName(tableName, null);
        }
    }

    /**
     * Never returns null; an unset or empty list gives an empty array.
     */
    public String[] getTableNames() {
        List<String> names = props.tableNames();
        if (names == null || names.isEmpty()) {
            return new String[0];
        }
        return names.toArray(new String[0]);
    }

    /**
     * 为指定表生成全套业务代码（支持自定义 Java 类名）。
     *
     * @param tableName 数据库表名
     * @param pojoName  自定义 POJO 类名（不含后缀），为 null 时由表名自动转驼峰
     */
    public void generateByPojoName(String tableName, String pojoName) {
        // MBG runs first. If it throws, no Service or Controller files are written for this table.
        // Service and Controller each rebuild their own template data.
        myBatisGen.generate(tableName, pojoName);
        templateRenderer.renderService(tableName, pojoName);
        templateRenderer.renderController(tableName, pojoName);
    }
}
