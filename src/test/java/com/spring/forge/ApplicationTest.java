/*
 * Runs generation at startup end to end. A shared temporary directory becomes user.dir, a local
 * MySQL test database gets the tables, and each test starts the application and checks the written
 * files. Files from one test stay for the next, so each test checks only names that no other test
 * writes.
 */
package com.spring.forge;

import com.spring.forge.generator.CodeGenerator;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.boot.SpringApplication;
import org.springframework.context.ConfigurableApplicationContext;

import static org.assertj.core.api.Assertions.assertThat;
import static org.junit.jupiter.api.Assertions.assertThrows;

/**
 * Starts the program against the real database, with user.dir pointed at a temporary project.
 */
class ApplicationTest {

    /**
     * Static so that setUp, which runs once before all tests, can use it.
     */
    @TempDir
    static Path root;

    private static String userDir;

    @BeforeAll
    static void setUp() throws Exception {
        userDir = System.getProperty("user.dir");
        // Must happen before any application start, since output locations follow user.dir.
        System.setProperty("user.dir", root.toString());
        Files.createDirectories(root.resolve("src/main/java"));
        Files.createDirectories(root.resolve("src/main/resources"));
        try (Connection connection = DriverManager.getConnection("jdbc:mysql://localhost:3306/test", "root", "");
                Statement statement = connection.createStatement()) {
            statement.execute("CREATE TABLE IF NOT EXISTS tb_forge_user (id INT AUTO_INCREMENT PRIMARY KEY, user_name VARCHAR(50))");
            statement.execute("CREATE TABLE IF NOT EXISTS tb_forge_post (id BIGINT AUTO_INCREMENT PRIMARY KEY, title VARCHAR(100))");
            // Dropped so the unknown-table test always meets a table that does not exist, even if
            // an earlier run created one.
            statement.execute("DROP TABLE IF EXISTS tb_forge_missing");
        }
    }

    @AfterAll
    static void tearDown() {
        // Restores user.dir so that later test classes in the same JVM do not write into the
        // deleted temporary directory.
        System.setProperty("user.dir", userDir);
    }

    private static ConfigurableApplicationContext start(String tableNames) {
        // No web server is started, and the table names go in as one comma-separated value bound
        // to forge.codegen.tableNames.
        return SpringApplication.run(Application.class, "--spring.main.web-application-type=none",
                "--forge.codegen.table-names=" + tableNames);
    }

    @Test
    void startWritesSixFilesForEachTable() {
        // Closed at once, because the files are written during startup and can be checked after
        // the context is gone.
        start("tb_forge_user,tb_forge_post").close();
        assertGenerated("TbForgeUser", "/tb/forge/user");
        assertGenerated("TbForgePost", "/tb/forge/post");
    }

    @Test
    void customPojoNameNamesEveryFile() {
        // An empty table list leaves the explicit generateByPojoName call to write the Member
        // files.
        try (ConfigurableApplicationContext context = start("")) {
            context.getBean(CodeGenerator.class).generateByPojoName("tb_forge_user", "Member");
        }
        assertGenerated("Member", "/member");
        assertThat(root.resolve("src/main/java/com/spring/forge/controller/MemberController.java")).content()
                .contains("public MemberController(MemberService memberService) {");
    }

    @Test
    void unknownTableFailsStartAndWritesNoService() {
        Exception e = assertThrows(Exception.class, () -> start("tb_forge_missing"));
        // The failure may arrive wrapped, so the whole cause chain is searched for the message.
        assertThat(ExceptionUtils.getThrowableList(e)).anyMatch(t -> "生成POJO和Mapper失败".equals(t.getMessage()));
        // Shows that generation stops when the POJO and Mapper step fails, before any service file
        // is written.
        assertThat(root.resolve("src/main/java/com/spring/forge/service/TbForgeMissingService.java")).doesNotExist();
    }

    private static void assertGenerated(String pojo, String mapping) {
        Path java = root.resolve("src/main/java/com/spring/forge");
        assertThat(java.resolve("pojo/" + pojo + ".java")).content().contains("public class " + pojo + " {");
        assertThat(java.resolve("mapper/" + pojo + "Mapper.java")).content()
                .contains("interface " + pojo + "Mapper extends BaseMapper<" + pojo + ">");
        // The XML namespace must be the mapper interface's full name in com.spring.forge.mapper,
        // the package derived from the default basePackage.
        assertThat(root.resolve("src/main/resources/mapper/" + pojo + "Mapper.xml")).content()
                .contains("namespace=\"com.spring.forge.mapper." + pojo + "Mapper\"");
        assertThat(java.resolve("service/" + pojo + "Service.java")).content().contains("interface " + pojo + "Service {");
        assertThat(java.resolve("service/impl/" + pojo + "ServiceImpl.java")).content()
                .contains("class " + pojo + "ServiceImpl implements " + pojo + "Service {");
        assertThat(java.resolve("controller/" + pojo + "Controller.java")).content()
                .contains("@RequestMapping(\"" + mapping + "\")", "class " + pojo + "Controller {");
    }
}
