/*
 * Serializable pair that groups a ClientsApplyType and a ClientsInfo so both travel as one object.
 */
package com.lorderel.contactsapp.entity;

import java.io.Serializable;

/**
 * Java serialization writes both referenced objects when they are non-null. Their classes must
 * therefore be Serializable too, or writeObject throws NotSerializableException.
 */
public class NewCreateClientsInfo implements Serializable{

    private ClientsApplyType clientsApplyType;
    private ClientsInfo clientsInfo;

    public ClientsApplyType getClientsApplyType() {
        return clientsApplyType;
    }

    public void setClientsApplyType(ClientsApplyType clientsApplyType) {
        this.clientsApplyType = clientsApplyType;
    }

    public ClientsInfo getClientsInfo() {
        return clientsInfo;
    }

    public void setClientsInfo(ClientsInfo clientsInfo) {
        this.clientsInfo = clientsInfo;
    }
}
