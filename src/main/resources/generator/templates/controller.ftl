package ${basePackage}.controller;

import ${basePackage}.pojo.${pojoNameUpperCamel};
import ${basePackage}.service.${pojoNameUpperCamel}Service;

import java.util.List;

import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * ${pojoNameUpperCamel} Controller
 *
 * @author ${author}
 * @date ${date}
 */
@RestController
@RequestMapping("${baseRequestMapping}")
public class ${pojoNameUpperCamel}Controller {

    private final ${pojoNameUpperCamel}Service ${pojoNameLowerCamel}Service;

    public ${pojoNameUpperCamel}Controller(${pojoNameUpperCamel}Service ${pojoNameLowerCamel}Service) {
        this.${pojoNameLowerCamel}Service = ${pojoNameLowerCamel}Service;
    }

    @PostMapping
    public ${pojoNameUpperCamel} add(@RequestBody ${pojoNameUpperCamel} ${pojoNameLowerCamel}) {
        ${pojoNameLowerCamel}Service.save(${pojoNameLowerCamel});
        return ${pojoNameLowerCamel};
    }

    @DeleteMapping("/{id}")
    public int delete(@PathVariable("id") Long id) {
        return ${pojoNameLowerCamel}Service.deleteById(id);
    }

    @PutMapping
    public int update(@RequestBody ${pojoNameUpperCamel} ${pojoNameLowerCamel}) {
        return ${pojoNameLowerCamel}Service.update(${pojoNameLowerCamel});
    }

    @GetMapping("/{id}")
    public ${pojoNameUpperCamel} detail(@PathVariable("id") Long id) {
        return ${pojoNameLowerCamel}Service.findById(id);
    }

    @GetMapping
    public List<${pojoNameUpperCamel}> list() {
        return ${pojoNameLowerCamel}Service.findAll();
    }
}
