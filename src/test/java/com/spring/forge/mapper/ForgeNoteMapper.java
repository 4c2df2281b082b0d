/*
 * A minimal mapper with its entity, placed in the mapper package so that the scan registers it.
 */
package com.spring.forge.mapper;

import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A mapper as the generator writes it, over a table that MybatisMapperScannerConfigTest creates.
 */
public interface ForgeNoteMapper extends BaseMapper<ForgeNoteMapper.Note> {

    @Table(name = "tb_forge_note")
    class Note {
        /**
         * IDENTITY makes insertSelective read the auto-increment id back into this field.
         */
        @Id
        @GeneratedValue(strategy = GenerationType.IDENTITY)
        public Long id;

        public String content;
    }
}
