/*
 * Checks that a mapper interface under com.spring.forge.mapper becomes a bean and that its
 * inherited single-table methods work against the real database.
 */
package com.spring.forge.config;

import com.spring.forge.Application;
import com.spring.forge.mapper.ForgeNoteMapper;

import org.junit.jupiter.api.Test;
import org.springframework.boot.SpringApplication;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

class MybatisMapperScannerConfigTest {

    @Test
    void scannedMapperInsertsWithGeneratedIdAndSelectsById() {
        try (ConfigurableApplicationContext context = SpringApplication.run(Application.class,
                "--spring.main.web-application-type=none")) {
            // Uses the running context's own DataSource, and IF NOT EXISTS keeps repeated runs
            // working.
            context.getBean(JdbcTemplate.class).execute(
                    "CREATE TABLE IF NOT EXISTS tb_forge_note (id BIGINT AUTO_INCREMENT PRIMARY KEY, content VARCHAR(100))");
            ForgeNoteMapper mapper = context.getBean(ForgeNoteMapper.class);
            ForgeNoteMapper.Note note = new ForgeNoteMapper.Note();
            note.content = "hello";
            // insertSelective returns the affected row count, 1 here, and the IDENTITY key
            // strategy writes the generated id back into note.
            assertEquals(1, mapper.insertSelective(note));
            assertNotNull(note.id);
            assertEquals("hello", mapper.selectByPrimaryKey(note.id).content);
        }
    }
}
