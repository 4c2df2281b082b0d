/*
 * Generates the POJO, the Mapper interface and the Mapper XML for one table by building a MyBatis
 * Generator configuration in code on each call and running it. Settings come from
 * GeneratorProperties, and target directories come from NamingUtils. Calls share no state beyond
 * props, so each table is generated independently. A run that yields no Java files or no XML files
 * is turned into a RuntimeException.
 */
package com.spring.forge.generator;

import com.spring.forge.config.GeneratorProperties;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.mybatis.generator.api.MyBatisGenerator;
import org.mybatis.generator.config.Configuration;
import org.mybatis.generator.config.Context;
import org.mybatis.generator.config.GeneratedKey;
import org.mybatis.generator.config.JDBCConnectionConfiguration;
import org.mybatis.generator.config.JavaClientGeneratorConfiguration;
import org.mybatis.generator.config.JavaModelGeneratorConfiguration;
import org.mybatis.generator.config.ModelType;
import org.mybatis.generator.config.PluginConfiguration;
import org.mybatis.generator.config.SqlMapGeneratorConfiguration;
import org.mybatis.generator.config.TableConfiguration;
import org.mybatis.generator.internal.DefaultShellCallback;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * POJO + Mapper + Mapper XML 生成服务 —— 框架层核心组件。
 *
 * <p>通过 MyBatis Generator (MBG) 从数据库元数据生成三类文件：
 * <ul>
 *   <li><b>POJO</b> — 对应数据库表的实体类</li>
 *   <li><b>Mapper</b> — 标准 CRUD 接口</li>
 *   <li><b>Mapper XML</b> — SQL 映射文件</li>
 * </ul>
 *
 * <p>配置通过 GeneratorProperties 外部化。生成文件会自动覆盖已存在的版本。</p>
 */
class MyBatisGeneratorService {

    private static final Logger log = LoggerFactory.getLogger(MyBatisGeneratorService.class);

    private final GeneratorProperties props;

    MyBatisGeneratorService(GeneratorProperties props) {
        this.props = props;
    }

    /**
     * 生成 POJO + Mapper + Mapper.xml。
     *
     * <p>MBG 根据 JDBC 连接查询表元数据，然后按各 {@code *GeneratorConfiguration}
     * 中配置的 targetProject + targetPackage 写出文件。</p>
     *
     * @param tableName 数据库表名
     * @param pojoName  自定义 POJO 类名，为 null 时自动从表名转驼峰
     */
    void generate(String tableName, String pojoName) {
        // FLAT produces one model class per table. The MyBatis3Simple runtime generates plain CRUD
        // statements without Example classes.
        Context context = new Context(ModelType.FLAT);
        context.setId(props.basePackage());
        context.setTargetRuntime("MyBatis3Simple");

        // Backticks are MySQL's identifier quotes, and MBG uses them wherever it delimits a table
        // or column name.
        context.addProperty("beginningDelimiter", "`");
        context.addProperty("endingDelimiter", "`");

        JDBCConnectionConfiguration jdbcConnectionConfig = new JDBCConnectionConfiguration();
        jdbcConnectionConfig.setConnectionURL(props.jdbcUrl());
        jdbcConnectionConfig.setUserId(props.jdbcUsername());
        jdbcConnectionConfig.setPassword(props.jdbcPassword());
        jdbcConnectionConfig.setDriverClass(props.driverClassName());
        context.setJdbcConnectionConfiguration(jdbcConnectionConfig);

        PluginConfiguration pluginConfig = new PluginConfiguration();
        // The tk.mybatis MapperPlugin makes the generated Mapper extend the interface named by
        // mapperInterfaceReference instead of declaring CRUD methods itself.
        pluginConfig.setConfigurationType("tk.mybatis.mapper.generator.MapperPlugin");
        pluginConfig.addProperty("mappers", props.mapperInterfaceReference());
        context.addPluginConfiguration(pluginConfig);

        JavaModelGeneratorConfiguration javaPojoConfig = new JavaModelGeneratorConfiguration();
        // The target project is a directory that DefaultShellCallback expects to exist already.
        // Only the package subdirectories below it are created.
        javaPojoConfig.setTargetProject(NamingUtils.projectRoot() + NamingUtils.javaSourcePath());
        javaPojoConfig.setTargetPackage(props.pojoPackage());
        context.setJavaModelGeneratorConfiguration(javaPojoConfig);

        SqlMapGeneratorConfiguration sqlMapConfig = new SqlMapGeneratorConfiguration();
        sqlMapConfig.setTargetProject(NamingUtils.projectRoot() + NamingUtils.resourcesPath());
        // The "mapper" package puts the XML under the resources path in a mapper folder.
        sqlMapConfig.setTargetPackage("mapper");
        context.setSqlMapGeneratorConfiguration(sqlMapConfig);

        JavaClientGeneratorConfiguration javaClientConfig = new JavaClientGeneratorConfiguration();
        javaClientConfig.setTargetProject(NamingUtils.projectRoot() + NamingUtils.javaSourcePath());
        javaClientConfig.setTargetPackage(props.mapperPackage());
        // XMLMAPPER keeps the SQL in the XML file, with the interface only declaring the methods.
        javaClientConfig.setConfigurationType("XMLMAPPER");
        context.setJavaClientGeneratorConfiguration(javaClientConfig);

        TableConfiguration tableConfig = new TableConfiguration(context);
        tableConfig.setTableName(tableName);
        // With a null or empty pojoName, MBG derives the class name from the table name.
        if (StringUtils.isNotEmpty(pojoName)) {
            tableConfig.setDomainObjectName(pojoName);
        }
        // Marks column id as a MySQL identity key, so its value is read back after an insert.
        tableConfig.setGeneratedKey(new GeneratedKey("id", "Mysql", true, null));
        context.addTableConfiguration(tableConfig);

        try {
            Configuration config = new Configuration();
            config.addContext(context);
            // Rejects an incomplete configuration before any database connection is made.
            config.validate();
            // true lets generated Java files overwrite existing ones.
            DefaultShellCallback callback = new DefaultShellCallback(true);
            List<String> warnings = new ArrayList<>();
            MyBatisGenerator generator = new MyBatisGenerator(config, callback, warnings);
            // Passing null means no progress callback. This call connects over JDBC, reads the
            // table metadata and writes the files.
            generator.generate(null);
            // Both kinds of output are required. If the table is not found, MBG writes nothing and
            // records the reason in warnings, which then go into the exception message.
            if (!generator.getGeneratedJavaFiles().isEmpty() && !generator.getGeneratedXmlFiles().isEmpty()) {
                // The resolved name is used only for the log lines and follows the same fallback
                // rule as TemplateRenderer.
                String resolvedPojo = StringUtils.isEmpty(pojoName)
                        ? NamingUtils.tableNameConvertUpperCamel(tableName) : pojoName;
                log.info("{}.java 生成成功", resolvedPojo);
                log.info("{}Mapper.java 生成成功", resolvedPojo);
                log.info("{}Mapper.xml 生成成功", resolvedPojo);
            } else {
                throw new RuntimeException("生成POJO和Mapper失败：" + warnings);
            }
        } catch (Exception e) {
            // This also wraps the RuntimeException thrown just above, so callers always see this
            // message with the underlying cause attached.
            throw new RuntimeException("生成POJO和Mapper失败", e);
        }
    }
}
