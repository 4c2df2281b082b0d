package ${basePackage}.service.impl;

import ${basePackage}.mapper.${pojoNameUpperCamel}Mapper;
import ${basePackage}.pojo.${pojoNameUpperCamel};
import ${basePackage}.service.${pojoNameUpperCamel}Service;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * ${pojoNameUpperCamel} Service 实现
 *
 * @author ${author}
 * @date ${date}
 */
@Service
public class ${pojoNameUpperCamel}ServiceImpl implements ${pojoNameUpperCamel}Service {

    private final ${pojoNameUpperCamel}Mapper ${pojoNameLowerCamel}Mapper;

    public ${pojoNameUpperCamel}ServiceImpl(${pojoNameUpperCamel}Mapper ${pojoNameLowerCamel}Mapper) {
        this.${pojoNameLowerCamel}Mapper = ${pojoNameLowerCamel}Mapper;
    }

    @Override
    public int save(${pojoNameUpperCamel} ${pojoNameLowerCamel}) {
        return ${pojoNameLowerCamel}Mapper.insertSelective(${pojoNameLowerCamel});
    }

    @Override
    public int deleteById(Object id) {
        return ${pojoNameLowerCamel}Mapper.deleteByPrimaryKey(id);
    }

    @Override
    public int update(${pojoNameUpperCamel} ${pojoNameLowerCamel}) {
        return ${pojoNameLowerCamel}Mapper.updateByPrimaryKeySelective(${pojoNameLowerCamel});
    }

    @Override
    public ${pojoNameUpperCamel} findById(Object id) {
        return ${pojoNameLowerCamel}Mapper.selectByPrimaryKey(id);
    }

    @Override
    public List<${pojoNameUpperCamel}> findAll() {
        return ${pojoNameLowerCamel}Mapper.selectAll();
    }
}
