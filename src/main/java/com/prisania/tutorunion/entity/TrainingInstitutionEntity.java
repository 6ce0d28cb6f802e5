package com.prisania.tutorunion.entity;

//培训机构实体类
public class TrainingInstitutionEntity {
}
