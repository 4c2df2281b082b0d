package ${basePackage}.service;

import ${basePackage}.pojo.${pojoNameUpperCamel};

import java.util.List;

/**
 * ${pojoNameUpperCamel} Service
 *
 * @author ${author}
 * @date ${date}
 */
public interface ${pojoNameUpperCamel}Service {

    int save(${pojoNameUpperCamel} ${pojoNameLowerCamel});

    int deleteById(Object id);

    int update(${pojoNameUpperCamel} ${pojoNameLowerCamel});

    ${pojoNameUpperCamel} findById(Object id);

    List<${pojoNameUpperCamel}> findAll();
}
