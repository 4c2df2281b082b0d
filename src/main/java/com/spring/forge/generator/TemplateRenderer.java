/*
 * Renders the Service interface, the ServiceImpl and the Controller source files from FreeMarker
 * templates on the classpath. One Configuration is built in the constructor and reused by every
 * render call. Each call rebuilds the data model from the table name and optional POJO name. It
 * then joins the project root, the Java source path, the package path and the class name into a
 * file path, creates missing directories, and overwrites the file.
 */
package com.spring.forge.generator;

import com.spring.forge.config.GeneratorProperties;

import freemarker.template.Configuration;
import freemarker.template.TemplateExceptionHandler;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Service / ServiceImpl / Controller 生成服务 —— 框架层核心组件。
 *
 * <p>使用 FreeMarker 渲染 classpath 下 {@code /generator/templates} 中的模板文件。</p>
 *
 * <p>模板列表：
 * <ul>
 *   <li>service.ftl — Service 接口</li>
 *   <li>service-impl.ftl — Service 实现</li>
 *   <li>controller.ftl — Controller</li>
 * </ul></p>
 *
 * <p>生成文件路径由 GeneratorProperties 的 servicePackage / serviceImplPackage /
 * controllerPackage 决定，basePackage 指定实际项目包名。</p>
 */
class TemplateRenderer {

    private static final Logger log = LoggerFactory.getLogger(TemplateRenderer.class);

    private final GeneratorProperties props;
    private final Configuration freemarkerCfg;

    TemplateRenderer(GeneratorProperties props) throws IOException {
        this.props = props;
        // This fixes FreeMarker's incompatible-improvements level, which must not be newer than
        // the FreeMarker library on the classpath.
        freemarkerCfg = new Configuration(Configuration.VERSION_2_3_34);
        // The leading slash makes template names resolve from the classpath root, for example
        // service.ftl under generator/templates.
        freemarkerCfg.setClassForTemplateLoading(TemplateRenderer.class, "/generator/templates");
        freemarkerCfg.setDefaultEncoding("UTF-8");
        // With this handler, a failing template expression is skipped and output continues instead
        // of aborting the file.
        freemarkerCfg.setTemplateExceptionHandler(TemplateExceptionHandler.IGNORE_HANDLER);
    }

    /**
     * 渲染 Service 接口与 Service 实现类。
     */
    void renderService(String tableName, String pojoName) {
        try {
            Map<String, Object> data = buildTemplateData(tableName, pojoName);
            // The path is built by string concatenation, so packageAsPath must end with a
            // separator for the file to land inside the package directory.
            File file = new File(NamingUtils.projectRoot() + NamingUtils.javaSourcePath()
                    + props.packageAsPath(props.servicePackage()) + data.get("pojoNameUpperCamel") + "Service.java");
            if (!file.getParentFile().exists()) {
                // The result of mkdirs is not checked; a failure shows up as the FileWriter
                // exception below.
                file.getParentFile().mkdirs();
            }
            // FileWriter truncates any existing file. Try-with-resources flushes and closes it
            // before success is logged.
            try (FileWriter writer = new FileWriter(file, StandardCharsets.UTF_8)) {
                freemarkerCfg.getTemplate("service.ftl").process(data, writer);
            }
            log.info("{}Service.java 生成成功", data.get("pojoNameUpperCamel"));

            // The ServiceImpl reuses the same data map, so both files carry an identical date and
            // names.
            File implFile = new File(NamingUtils.projectRoot() + NamingUtils.javaSourcePath()
                    + props.packageAsPath(props.serviceImplPackage()) + data.get("pojoNameUpperCamel") + "ServiceImpl.java");
            if (!implFile.getParentFile().exists()) {
                implFile.getParentFile().mkdirs();
            }
            try (FileWriter writer = new FileWriter(implFile, StandardCharsets.UTF_8)) {
                freemarkerCfg.getTemplate("service-impl.ftl").process(data, writer);
            }
            log.info("{}ServiceImpl.java 生成成功", data.get("pojoNameUpperCamel"));
        } catch (Exception e) {
            // If only the ServiceImpl step fails, the Service file already written stays on disk.
            throw new RuntimeException("生成Service失败", e);
        }
    }

    /**
     * 渲染 Controller 类。
     */
    void renderController(String tableName, String pojoName) {
        try {
            // The model is rebuilt here, so the date and names are computed again for the
            // Controller.
            Map<String, Object> data = buildTemplateData(tableName, pojoName);
            File file = new File(NamingUtils.projectRoot() + NamingUtils.javaSourcePath()
                    + props.packageAsPath(props.controllerPackage()) + data.get("pojoNameUpperCamel") + "Controller.java");
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            try (FileWriter writer = new FileWriter(file, StandardCharsets.UTF_8)) {
                freemarkerCfg.getTemplate("controller.ftl").process(data, writer);
            }
            log.info("{}Controller.java 生成成功", data.get("pojoNameUpperCamel"));
        } catch (Exception e) {
            throw new RuntimeException("生成Controller失败", e);
        }
    }

    private Map<String, Object> buildTemplateData(String tableName, String pojoName) {
        Map<String, Object> data = new HashMap<>();
        // The current date, formatted as four-digit year, month and day separated by slashes.
        data.put("date", new SimpleDateFormat("yyyy/MM/dd").format(new Date()));
        data.put("author", props.author());
        // This is the same fallback as MyBatisGeneratorService, so the Service and Controller
        // names match the generated POJO.
        String pojoUpperCamel = StringUtils.isEmpty(pojoName) ? NamingUtils.tableNameConvertUpperCamel(tableName) : pojoName;
        data.put("pojoNameUpperCamel", pojoUpperCamel);
        // For example, a POJO named Article gives article.
        data.put("pojoNameLowerCamel", StringUtils.uncapitalize(pojoUpperCamel));
        // The base request mapping is derived from the upper-camel POJO name by NamingUtils.
        data.put("baseRequestMapping", NamingUtils.pojoNameConvertMappingPath(pojoUpperCamel));
        data.put("basePackage", props.basePackage());
        return data;
    }
}
